/*
 * Maps a numeric body-data source code to the label shown for that source, and returns an empty
 * string for codes above the known range.
 */
package com.calvoria.mine.archives.main.adapter;

public class BodyDataSourceUtils {
    public static String getSourceTxt(int res){
        // Zero and negative codes also fall into this first case.
        if (res <= 1) {
            return "手动记录";
        } else if(res == 2){
            return "Apple健康";
        } else if(res == 3){
            return "华为运动健康";
        } else if(res == 4){
            return "荣耀运动健康";
        } else if(res == 5){
            return "vivo健康";
        } else if(res == 6){
            return "小米运动健康";
        } else if(res == 7){
            return "oppo健康";
        } else if(res == 8){
            return "智能秤";
        }
        return "";
    }
}
