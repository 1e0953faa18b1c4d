/*
 * Public-field model with no behavior. It holds a my_set record, four option lists (bg,
 * font_default, button_default, gold_default) and a list of Strings. Each option type nests its
 * own ExtraArrDTO. These share a name but are distinct types with different fields, so one cannot
 * stand in for another.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class HomeStepThemeBean {

    public MySetDTO my_set;
    public List<BgDTO> bg;
    public List<FontDefaultDTO> font_default;
    public List<ButtonDefaultDTO> button_default;
    public List<GoldDefaultDTO> gold_default;
    public List<String> all_img_url_arr;


    public static class MySetDTO {

        public int id;
        public int user_id;
        public int update_time;
        public String extra;
        public int is_set_self;
        public ExtraArrDTO extra_arr;
        public String all_img_url;


        /**
         * Has the same five fields as HomeStepThemeSaveBean. font_id, button_id and gold_id are
         * Strings while the option DTOs carry int ids, so matching them needs a conversion.
         */
        public static class ExtraArrDTO {

            public String bg_url;
            public String font_id;
            public String button_id;
            public String gold_id;
            public String gold_show_type;
        }
    }

    public static class BgDTO {

        public int id;
        public int start_time;
        public int end_time;
        public int title_id;
        public int is_default;
        public String extra;
        public ExtraArrDTO extra_arr;
        public String created_at;

        public static class ExtraArrDTO {

            public String bg_url;
            public String xcx_bg_url;
            public String man_url;
            public String woman_url;
            public String gold_url;
            public String button_url;
        }
    }

    public static class FontDefaultDTO {

        public int id;
        public int x_type;
        public int sort;
        public String text;
        public String url;
        public ExtraArrDTO extra_arr;

        public static class ExtraArrDTO {

            public String no_url;
            public String ok_url;
            public String step_count_url;
            public String refresh_url;
            public String color_val;
            public String greetings_url;
            public boolean select;
        }
    }

    public static class ButtonDefaultDTO {

        public int id;
        public int x_type;
        public int sort;
        public String text;
        public String url;
        public ExtraArrDTO extra_arr;

        /**
         * Has the same fields as GoldDefaultDTO.ExtraArrDTO, but the two are separate types, so
         * values must be copied across field by field.
         */
        public static class ExtraArrDTO {

            public String show_url;
            public String use_url;
            public boolean select;
        }
    }

    public static class GoldDefaultDTO {

        public int id;
        public int x_type;
        public int sort;
        public String text;
        public String url;
        public ExtraArrDTO extra_arr;

        public static class ExtraArrDTO {

            public String show_url;
            public String use_url;
            public boolean select;
        }
    }

    /**
     * The only class here with a constructor; it pairs a url String with a select flag set at
     * creation.
     */
    public static class BgUrlDTO {

        public String url;
        public boolean select;

        public BgUrlDTO(String url, boolean select) {
            this.url = url;
            this.select = select;
        }
    }
}
