/*
 * Supplies fixed lookup data for activity and company pickers: five activity themes, a three-level
 * address tree parsed from JSON, and id-to-label maps for industry, company nature, company scale
 * and running-group honor size. The label getters rebuild their map on each call and return "无"
 * for an unknown id. getArrayFromMap and getIdFromStringMap turn any such map into picker labels
 * and back into ids. createSecondData and createThirdData flatten the address tree one level at a
 * time, each starting again from a fresh parse, and nothing is cached between calls.
 */
package com.calvoria.zbase.utils;

import android.text.TextUtils;

import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveThemeBean;
import com.calvoria.zbase.widget.picker.ThreeViewPickerBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActiveUtil {

    /**
     * Builds a new list on every call, in bg_style order 1 to 5, so index i holds bg_style i + 1;
     * each banner_img is the same string getBg returns for that bg_style.
     */
    public static ArrayList<ActiveThemeBean> createActiveTheme(){
        ArrayList<ActiveThemeBean> data = new ArrayList<>();
        ActiveThemeBean theme1 = new ActiveThemeBean();
        theme1.bg_style = 1;
        theme1.banner_img = "https://images.example/newactivity/banner1.png";
        theme1.bg_img = "https://images.example/activity/step_qualifying/skin1.png";
        theme1.theme_name = "跑向最好的自己";

        ActiveThemeBean theme2 = new ActiveThemeBean();
        theme2.bg_style = 2;
        theme2.banner_img = "https://images.example/newactivity/banner2.png";
        theme2.bg_img = "https://images.example/activity/step_qualifying/skin2.png";
        theme2.theme_name = "领跑无限精彩";

        ActiveThemeBean theme3 = new ActiveThemeBean();
        theme3.bg_style = 3;
        theme3.banner_img = "https://images.example/newactivity/banner3.png";
        theme3.bg_img = "https://images.example/activity/step_qualifying/skin3.png";
        theme3.theme_name = "端午节-粽情端午";

        ActiveThemeBean theme4 = new ActiveThemeBean();
        theme4.bg_style = 4;
        theme4.banner_img = "https://images.example/newactivity/banner4.png";
        theme4.bg_img = "https://images.example/activity/step_qualifying/skin4.png";
        theme4.theme_name = "国庆节-欢度国庆";

        ActiveThemeBean theme5 = new ActiveThemeBean();
        theme5.bg_style = 5;
        theme5.banner_img = "https://images.example/newactivity/banner5.png";
        theme5.bg_img = "https://images.example/activity/step_qualifying/skin5.png";
        theme5.theme_name = "中秋节-相聚金秋";

        data.add(theme1);
        data.add(theme2);
        data.add(theme3);
        data.add(theme4);
        data.add(theme5);

        return data;
    }


    /**
     * Prefers JSON saved under the "ADDRESS_JSON" preference and reads the bundled
     * company_province.json asset only when that value is missing or empty. An IOException from
     * the asset read is printed, and the empty list created at the start is returned. Gson parse
     * errors are not IOException, so they are not caught here and reach the caller.
     */
    public static List<ThreeViewPickerBean> createAddressData() {
        List<ThreeViewPickerBean> mData = new ArrayList<ThreeViewPickerBean>();
        try {
            String m_addressData = SharedPreferencesUtil.getInstance().getString(
                    "ADDRESS_JSON", "");

            if (TextUtils.isEmpty(m_addressData)) {
                m_addressData = ConvertUtils.toString(BaseApplication.instance().getAssets().open("company_province.json"));
            }

            Gson gson = new Gson();
            mData = gson
                    .fromJson(
                            m_addressData,
                            new TypeToken<List<ThreeViewPickerBean>>() {
                            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mData;
    }

    public static List<ThreeViewPickerBean> createFirstData() {
        return createAddressData();
    }

    public static List<ThreeViewPickerBean> createSecondData() {
        List<ThreeViewPickerBean> mData = new ArrayList<>();
        // Gathers the children of every top-level entry into one list, keeping their order;
        // entries whose items is null add nothing. For example, two top-level entries with 3 and 4
        // children give a list of 7.
        for (ThreeViewPickerBean level1 : createFirstData()) {
            if (level1.items != null) {
                mData.addAll(level1.items);
            }
        }
        return mData;
    }

    public static List<ThreeViewPickerBean> createThirdData() {
        List<ThreeViewPickerBean> mData = new ArrayList<>();
        // Flattens one level deeper. Because createSecondData calls createFirstData, each call
        // parses the JSON again, and the result does not record which parent an entry came from.
        for (ThreeViewPickerBean level2 : createSecondData()) {
            if (level2.items != null) {
                mData.addAll(level2.items);
            }
        }
        return mData;
    }

    /**
     * 从<Integer, String>的map的value中得到一个String数组
     *
     * @param map map
     * @return String[]
     */
    public static String[] getArrayFromMap(LinkedHashMap<Integer, String> map) {
        String[] temp;
        List<String> t = new ArrayList<>();

        // Values come out in the map's insertion order, not key order, so the array follows the
        // order of the put calls that built the map.
        for (Map.Entry<Integer, String> str : map.entrySet()) {
            int id = str.getKey();
            t.add(str.getValue());
        }
        temp = t.toArray(new String[0]);
        return temp;
    }

    /**
     * 从<Integer, String>的map的value中得到id
     *
     * @param map   map
     * @param value value
     * @return id
     */
    public static int getIdFromStringMap(LinkedHashMap<Integer, String> map, String value) {
        // Returns the key of the first entry whose value equals value, or 0 when nothing matches,
        // so with getRungroupHonorScaleMap a 0 can mean either "不设置" or no match. Map values must
        // be non-null, because each one is dereferenced by equals.
        int temp = 0;

        for (Map.Entry<Integer, String> str : map.entrySet()) {
            int id = str.getKey();
            String v = str.getValue();

            if (v.equals(value)) {
                temp = id;
                break;
            }
        }
        return temp;
    }


    /**
     * 根据id得到相应的行业类型
     *
     * @param id 整型id
     * @return 具体行业
     */
    public static String getIndustry(int id) {
        String res = "无";

        try {
            // get returns null for an absent id, and TextUtils.isEmpty treats null as empty, so
            // getIndustry(0) or getIndustry(21) gives "无" while getIndustry(7) gives the label put
            // under key 7.
            String original = getIndustryMap().get(id);
            if (!TextUtils.isEmpty(original)) {
                res = original;
            }
        } catch (Exception e) {
        }

        return res;
    }

    /**
     * <p>
     * 行业类型
     *
     * @return map
     */
    public static LinkedHashMap<Integer, String> getIndustryMap() {
        // Each key from 1 to 20 is put once, but not in numeric order: the picker array lists keys
        // 1 to 5, then 7, 8, 9, 6, then 10 to 20. Reordering these lines changes only the display
        // order, not the ids.
        LinkedHashMap<Integer, String> data = new LinkedHashMap<>();

        data.put(1, "A 农、林、牧、渔业");
        data.put(2, "B 采矿业");
        data.put(3, "C 制造业");
        data.put(4, "D 电力、热力、燃气及水生产和供应业");
        data.put(5, "E 建筑业");
        data.put(7, "I 信息传输、软件和信息技术服务业");
        data.put(8, "F 批发和零售业");
        data.put(9, "H 住宿和餐饮业");
        data.put(6, "G 交通运输、仓储和邮政业");
        data.put(10, "J 金融业");
        data.put(11, "K 房地产业");
        data.put(12, "L 租赁和商务服务业");
        data.put(13, "M 科学研究和技术服务业");
        data.put(14, "N 水利、环境和公共设施管理业");
        data.put(15, "O 居民服务、修理和其他服务业");
        data.put(16, "P 教育");
        data.put(17, "Q 卫生和社会工作");
        data.put(18, "R 文化、体育和娱乐业");
        data.put(19, "S 公共管理、社会保障和社会组织");
        data.put(20, "T 国际组织");

        return data;
    }

    /**
     * 根据id得到相应的企业类型
     *
     * @param id 整型id
     * @return 具体企业性质
     */
    public static String getNature(int id) {
        String res = "无";

        try {
            // Works like getIndustry; for example, 2 is not a key, so it gives "无".
            String original = getNatureMap().get(id);
            if (!TextUtils.isEmpty(original)) {
                res = original;
            }
        } catch (Exception e) {
        }

        return res;
    }

    /**
     * 企业性质
     *
     * @return 企业性质
     */
    public static LinkedHashMap<Integer, String> getNatureMap() {
        // Keys are 1, 3, 5, 7 to 11, 13 and 14, so most array indexes from getArrayFromMap differ
        // from the ids; use getIdFromStringMap to map a label back to its id.
        LinkedHashMap<Integer, String> data = new LinkedHashMap<>();

        data.put(10, "国家机关");
        data.put(11, "事业单位");
        data.put(1, "国有企业");
        data.put(3, "股份制企业");
        data.put(5, "民营企业");
        data.put(13, "社会团体");
        data.put(8, "港澳台商投资企业");
        data.put(9, "外商投资企业");
        data.put(14, "中外合资企业");
        data.put(7, "其他");
        return data;
    }

    /**
     * 根据id得到相应的企业规模
     *
     * @param id 整型id
     * @return 具体信息
     */
    public static String getScale(int id) {
        String res = "无";

        try {
            // Ids 1 to 9 give a label, and any other id, including 0, gives "无".
            String original = getScaleMap().get(id);
            if (!TextUtils.isEmpty(original)) {
                res = original;
            }
        } catch (Exception e) {
        }

        return res;
    }

    /**
     * <p>
     * 企业规模
     *
     * @return map
     */
    public static LinkedHashMap<Integer, String> getScaleMap() {
        // Keys 1 to 9 are put in order, so index i of the array from getArrayFromMap has id i + 1.
        LinkedHashMap<Integer, String> data = new LinkedHashMap<>();

        data.put(1, "<50人");
        data.put(2, "50-100人");
        data.put(3, "100-300人");
        data.put(4, "300-500人");
        data.put(5, "500-1000人");
        data.put(6, "1000-3000人");
        data.put(7, "3000-5000人");
        data.put(8, "5000-10000人");
        data.put(9, ">10000人");
        return data;
    }

    /**
     * region is returned unchanged unless it is null or empty, in which case the result is "无".
     */
    public static String getRegionName(String region) {
        String res;

        try {
            if (TextUtils.isEmpty(region)) {
                res = "无";
            } else {
                res = region;
            }
        } catch (Exception e) {
            res = "无";
        }
        return res;
    }

    /**
     * <p>
     * 跑团荣誉规模
     *
     * @return map
     */
    public static LinkedHashMap<Integer, String> getRungroupHonorScaleMap() {
        // Keys 0 to 6 are put in order, so the array from getArrayFromMap has each label's id as
        // its index.
        LinkedHashMap<Integer, String> data = new LinkedHashMap<>();

        data.put(0, "不设置");
        data.put(1, "0~50人");
        data.put(2, "50~100人");
        data.put(3, "100~200人");
        data.put(4, "200~500人");
        data.put(5, "500~1000人");
        data.put(6, "1000以人");
        return data;
    }


    /**
     * Ids 1 to 5 give the banner of the createActiveTheme entry with that bg_style. Any other id,
     * including 0 or a negative one, gives the banner for id 1.
     */
    public static String getBg(int id){
        switch (id){
            case 1:
                return "https://images.example/newactivity/banner1.png";
            case 2:
                return "https://images.example/newactivity/banner2.png";
            case 3:
                return "https://images.example/newactivity/banner3.png";
            case 4:
                return "https://images.example/newactivity/banner4.png";
            case 5:
                return "https://images.example/newactivity/banner5.png";
            default:
                return "https://images.example/newactivity/banner1.png";
        }
    }

    /**
     * Any id outside 1 to 5 falls back to the title for id 1.
     */
    public static String getTitle(int id){
        switch (id){
            case 1:
                return "跑向最好的自己";
            case 2:
                return "领跑无限精彩";
            case 3:
                return "端午节-端午佳节粽飘香";
            case 4:
                return "国庆节-国庆放肆嗨";
            case 5:
                return "中秋节-共赏天上月";
            default:
                return "跑向最好的自己";
        }
    }
}
