/*
 * Builds the picker library's province list from the bundled province.xml asset. Each province
 * element's name attribute and each nested city element's text are split on commas into a code and
 * a name. The result is Province objects, each owning a list of City objects. If the builder
 * cannot be created or the asset cannot be opened or parsed, the error is printed and an empty
 * list is returned. The stream is closed in finally however parsing ends.
 */
package com.calvoria.setting.personaldata.widget.util;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;

import com.calvoria.zbase.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CreateProvinceData {
    /**
     * 初始化省市两级数据
     */
    public static ArrayList<Province> createProvinceData() {
        //获取省数据。
        ArrayList<Province> provinceDataList = new ArrayList<Province>();
        Document provinceFile;
        Element provinceRoot;
        InputStream provinceStream = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The asset is opened through the application instance, so this depends on
            // BaseApplication.instance() being available.
            provinceStream = BaseApplication.instance().getAssets().open("province.xml");
            provinceFile = builder.parse(provinceStream); // 获取省级数据
            provinceRoot = provinceFile.getDocumentElement();
            NodeList provinceLeafNodes = provinceRoot.getElementsByTagName("province");
            for (int i = 0; i < provinceLeafNodes.getLength(); i++) {
                String[] codeAndName;
                Element item0 = (Element) provinceLeafNodes.item(i);
                // Example: a name attribute "12,A" gives code "12" and name "A". A value without a
                // comma throws ArrayIndexOutOfBoundsException at codeAndName[1], which none of the
                // catch blocks handle.
                codeAndName = item0.getAttribute("name").split(","); //用，分割省级名称编码
                Province provinceInfo = new Province();
                provinceInfo.setAreaId(codeAndName[0]);
                provinceDataList.add(provinceInfo);
                ArrayList<City> cityDataList = new ArrayList<City>();
                // getElementsByTagName searches all descendants, so city elements at any depth
                // under this province are collected.
                NodeList cityLeafNodes = item0.getElementsByTagName("city");
                for (int j = 0; j < cityLeafNodes.getLength(); j++) {
                    String[] codeAndName1;
                    Node item = cityLeafNodes.item(j);
                    codeAndName1 = item.getTextContent().split(",");//用，分割市级名称编码
                    City cityInfo = new City();
                    cityInfo.setAreaId(codeAndName1[0]);
                    cityInfo.setAreaName(codeAndName1[1]);
                    cityDataList.add(cityInfo);
                }
                provinceInfo.setCities(cityDataList);
                // The name is read from codeAndName, which this loop iteration never reassigns, so
                // setting it after the city loop gives the same result.
                provinceInfo.setAreaName(codeAndName[1]);
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (provinceStream != null) {
                try {
                    provinceStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return provinceDataList;
    }
}
