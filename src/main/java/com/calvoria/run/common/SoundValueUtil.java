/*
 * Builds a lookup from word keys to raw audio resource ids: fourteen phrase keys plus number_0
 * through number_100, 115 entries in all. Each call creates and fills a new HashMap, so changes a
 * caller makes to its copy never reach other callers, at the cost of rebuilding all entries every
 * time.
 */
package com.calvoria.run.common;

import com.calvoria.run.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only the one static method and keeps no state between calls.
 */
public class SoundValueUtil {

    /* 存放tts对应的音频资源的集合 */
    public static Map<String, Integer> soundValues() {
        // Every key below is distinct, so no put overwrites an earlier entry and the final size
        // equals the number of put calls.
        Map<String, Integer> map = new HashMap<String, Integer>();
        // Keys are plain strings; a lookup with a key not listed here, or with different case,
        // returns null from get.
        map.put("already_run", R.raw.already_run);
        map.put("use_time", R.raw.use_time);
        map.put("come_on", R.raw.come_on);
        map.put("fast", R.raw.fast);
        map.put("slow", R.raw.slow);
        map.put("half_finish", R.raw.half_finish);
        map.put("left", R.raw.left);
        map.put("minutes", R.raw.minutes);
        map.put("second", R.raw.second);
        map.put("hour", R.raw.hour);
        map.put("kilometre", R.raw.kilometre);
        map.put("run_over", R.raw.run_over);
        map.put("to_arrive_target", R.raw.to_arrive_target);
        map.put("dian", R.raw.dian);
        // Number keys follow the pattern number_ plus a decimal integer with no padding, so a
        // value n from 0 to 100 is looked up as "number_" + n; e.g. 42 gives number_42 and
        // R.raw.number_42.
        map.put("number_0", R.raw.number_0);
        map.put("number_1", R.raw.number_1);
        // number_2 is the only number key whose resource name differs from the key; it maps to
        // R.raw.two.
        map.put("number_2", R.raw.two);
        map.put("number_3", R.raw.number_3);
        map.put("number_4", R.raw.number_4);
        map.put("number_5", R.raw.number_5);
        map.put("number_6", R.raw.number_6);
        map.put("number_7", R.raw.number_7);
        map.put("number_8", R.raw.number_8);
        map.put("number_9", R.raw.number_9);
        // Entries continue one per integer, with no gaps, up to 100.
        map.put("number_10", R.raw.number_10);
        map.put("number_11", R.raw.number_11);
        map.put("number_12", R.raw.number_12);
        map.put("number_13", R.raw.number_13);
        map.put("number_14", R.raw.number_14);
        map.put("number_15", R.raw.number_15);
        map.put("number_16", R.raw.number_16);
        map.put("number_17", R.raw.number_17);
        map.put("number_18", R.raw.number_18);
        map.put("number_19", R.raw.number_19);
        map.put("number_20", R.raw.number_20);
        map.put("number_21", R.raw.number_21);
        map.put("number_22", R.raw.number_22);
        map.put("number_23", R.raw.number_23);
        map.put("number_24", R.raw.number_24);
        map.put("number_25", R.raw.number_25);
        map.put("number_26", R.raw.number_26);
        map.put("number_27", R.raw.number_27);
        map.put("number_28", R.raw.number_28);
        map.put("number_29", R.raw.number_29);
        map.put("number_30", R.raw.number_30);
        map.put("number_31", R.raw.number_31);
        map.put("number_32", R.raw.number_32);
        map.put("number_33", R.raw.number_33);
        map.put("number_34", R.raw.number_34);
        map.put("number_35", R.raw.number_35);
        map.put("number_36", R.raw.number_36);
        map.put("number_37", R.raw.number_37);
        map.put("number_38", R.raw.number_38);
        map.put("number_39", R.raw.number_39);
        map.put("number_40", R.raw.number_40);
        map.put("number_41", R.raw.number_41);
        map.put("number_42", R.raw.number_42);
        map.put("number_43", R.raw.number_43);
        map.put("number_44", R.raw.number_44);
        map.put("number_45", R.raw.number_45);
        map.put("number_46", R.raw.number_46);
        map.put("number_47", R.raw.number_47);
        map.put("number_48", R.raw.number_48);
        map.put("number_49", R.raw.number_49);
        // Midpoint example: 50 looks up number_50 and gets R.raw.number_50.
        map.put("number_50", R.raw.number_50);
        map.put("number_51", R.raw.number_51);
        map.put("number_52", R.raw.number_52);
        map.put("number_53", R.raw.number_53);
        map.put("number_54", R.raw.number_54);
        map.put("number_55", R.raw.number_55);
        map.put("number_56", R.raw.number_56);
        map.put("number_57", R.raw.number_57);
        map.put("number_58", R.raw.number_58);
        map.put("number_59", R.raw.number_59);
        map.put("number_60", R.raw.number_60);
        map.put("number_61", R.raw.number_61);
        map.put("number_62", R.raw.number_62);
        map.put("number_63", R.raw.number_63);
        map.put("number_64", R.raw.number_64);
        map.put("number_65", R.raw.number_65);
        map.put("number_66", R.raw.number_66);
        map.put("number_67", R.raw.number_67);
        map.put("number_68", R.raw.number_68);
        map.put("number_69", R.raw.number_69);
        map.put("number_70", R.raw.number_70);
        map.put("number_71", R.raw.number_71);
        map.put("number_72", R.raw.number_72);
        map.put("number_73", R.raw.number_73);
        map.put("number_74", R.raw.number_74);
        map.put("number_75", R.raw.number_75);
        map.put("number_76", R.raw.number_76);
        map.put("number_77", R.raw.number_77);
        map.put("number_78", R.raw.number_78);
        map.put("number_79", R.raw.number_79);
        map.put("number_80", R.raw.number_80);
        map.put("number_81", R.raw.number_81);
        map.put("number_82", R.raw.number_82);
        map.put("number_83", R.raw.number_83);
        map.put("number_84", R.raw.number_84);
        map.put("number_85", R.raw.number_85);
        map.put("number_86", R.raw.number_86);
        map.put("number_87", R.raw.number_87);
        map.put("number_88", R.raw.number_88);
        map.put("number_89", R.raw.number_89);
        map.put("number_90", R.raw.number_90);
        map.put("number_91", R.raw.number_91);
        map.put("number_92", R.raw.number_92);
        map.put("number_93", R.raw.number_93);
        map.put("number_94", R.raw.number_94);
        map.put("number_95", R.raw.number_95);
        map.put("number_96", R.raw.number_96);
        map.put("number_97", R.raw.number_97);
        map.put("number_98", R.raw.number_98);
        map.put("number_99", R.raw.number_99);
        // number_100 is the highest number key; number_101 or a negative such as number_-1 is
        // absent, so get returns null and unboxing that result to int throws NullPointerException.
        map.put("number_100", R.raw.number_100);
        // Returned as the mutable HashMap itself, typed as Map; callers can add or remove entries
        // without affecting later calls.
        return map;
    }
}
