/*
 * Carries one set of body-composition readings as strings, which the single constructor fills by
 * position and callers then read through the public fields.
 */
package com.calvoria.zbase.bean;

public class QDTzcDataEvent {
    public String weight;         //体重 kg
    public String bmi;          //bmi
    public String bfr;          //体脂率
    public String rom;          //肌肉量
    public String vwc;    //水分率
    public String bm;             //骨骼含量
    public String bmr;         //基础代谢
    public String muscleMass;        //机体肌肉质量
    public String fat;           //内脂
    public String fatWeight;        //脂肪重量
    public String protein;  //蛋白质


    /**
     * Each argument goes to the field of the same name, in declaration order, so callers must pass
     * all eleven values in exactly that order. Nothing is parsed or checked, so null or empty
     * strings are stored as given.
     */
    public QDTzcDataEvent(String weight, String bmi, String bfr, String rom, String vwc, String bm, String bmr, String muscleMass, String fat, String fatWeight, String protein) {
        this.weight = weight;
        this.bmi = bmi;
        this.bfr = bfr;
        this.rom = rom;
        this.vwc = vwc;
        this.bm = bm;
        this.bmr = bmr;
        this.muscleMass = muscleMass;
        this.fat = fat;
        this.fatWeight = fatWeight;
        this.protein = protein;
    }
}
