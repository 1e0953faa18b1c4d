/*
 * Describes one selectable style entry with an id, display name, image resource and selection
 * flag. It also carries either two style name strings or two resource ids, depending on which
 * constructor built it.
 */
package com.calvoria.run.datashare.bean;

public class SelectMapStyleBean {
    public int id;
    public String name;
    public int imgRes;//图片资源
    public boolean isSelected;//是否选中
    public String styleName;
    public String extraStyleName;
    public int startRes;
    public int endRes;

    /**
     * startRes and endRes stay 0 here.
     */
    public SelectMapStyleBean(int id, String name, int imgRes, String styleName, String extraStyleName, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.imgRes = imgRes;
        this.styleName = styleName;
        this.extraStyleName = extraStyleName;
        this.isSelected = isSelected;
    }

    /**
     * styleName and extraStyleName stay null here.
     */
    public SelectMapStyleBean(int id, String name, int imgRes, int startRes, int endRes, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.imgRes = imgRes;
        this.startRes = startRes;
        this.endRes = endRes;
        this.isSelected = isSelected;
    }
}
