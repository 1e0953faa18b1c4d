/*
 * Builds a 14-byte control frame for the device from speed, incline, action, mode, mode value,
 * countdown and running status. The values are gathered by the nested Builder, which fixes speed,
 * incline and action in its constructor and leaves the rest at 0 until set. build() passes the
 * builder to the constructor, which copies every field through the Builder's static getters.
 * toBytes then packs the fields into the layout shown below and adds a checksum and an end marker.
 */
package com.cynora.pbj.bluetooth.protocol;

/**
 * description:命令行消息体
 * 16 进制帧
 * <p>
 * 起始数据	数据长度	数据ID	数据ID	数据ID	数据值1	数据值2	数据值3	数据值4	数据值5	数据值6	数据值7	校验和	频结束符
 * 69	       0C	     00	    03	    85	    FF	    FF	    FF	    FF	    FF	    FF	    FF	            FF	         43
 * <p>
 * 基础数据
 * <p>
 * 编号	数据ID	 数据含义	字节个数
 * 1	 7:0	速度	    1 byte
 * 2	 15:8	坡度	    1 byte
 * 3	 23:16	状  态	  1byte
 * 4	 31:24	模式数据	                  1 byte
 * 5	 47:32	模式值	                  2 bytes (如:距离,时间)
 * 6	 51:48	倒计时	                  4 bit
 * 7	 55:52	运动状态	                  4 bit
 */
public class CmdInfo {

    /**
     * speed : FF
     * incline : FF
     * action : FF
     * mode : FF
     * modeValue : FFFF
     * countDown : F
     * runningStatus : F
     */

    private int speed;
    private int incline;
    private int action;
    private int mode;
    private int modeValue;
    private int countDown;
    private int runningStatus;


    /**
     * Public, so a CmdInfo can also be made straight from a Builder; the values are copied, so
     * later setter calls on that builder do not change this instance.
     */
    public CmdInfo(Builder builder) {
        speed = Builder.getSpeed(builder);
        incline = Builder.getIncline(builder);
        action = Builder.getAction(builder);
        mode = Builder.getMode(builder);
        modeValue = Builder.getModeValue(builder);
        countDown = Builder.getCountDown(builder);
        runningStatus = Builder.getRunningStatus(builder);
    }

    @Override
    public String toString() {
        return "CmdInfo{" +
                "speed='" + speed + '\'' +
                ", incline='" + incline + '\'' +
                ", action='" + action + '\'' +
                ", mode='" + mode + '\'' +
                ", modeValue='" + modeValue + '\'' +
                ", countDown='" + countDown + '\'' +
                ", runningStatus='" + runningStatus + '\'' +
                '}';
    }

    public static class Builder {
        private int speed;
        private int incline;
        private int action;
        private int mode;
        private int modeValue;
        private int countDown;
        private int runningStatus;

        /**
         * Speed, incline and action are required; mode, mode value, countdown and running status
         * default to 0.
         */
        public Builder(int speed, int incline, int action) {
            this.speed = speed;
            this.incline = incline;
            this.action = action;
        }

        public Builder setMode(int val) {
            mode = val;
            return this;
        }

        public Builder setModeValue(int val) {
            modeValue = val;
            return this;
        }

        public Builder setCountDown(int val) {
            countDown = val;
            return this;
        }


        public Builder setRunningStatus(int val) {
            runningStatus = val;
            return this;
        }

        public CmdInfo build() {
            return new CmdInfo(this);
        }

        /**
         * These static accessors let the outer constructor read the builder's private fields,
         * returning values as stored with no range checks.
         */
        public static int getSpeed(Builder builder) {
            return builder.speed;
        }

        public static int getIncline(Builder builder) {
            return builder.incline;
        }

        public static int getAction(Builder builder) {
            return builder.action;
        }

        public static int getMode(Builder builder) {
            return builder.mode;
        }

        public static int getModeValue(Builder builder) {
            return builder.modeValue;
        }

        public static int getCountDown(Builder builder) {
            return builder.countDown;
        }

        public static int getRunningStatus(Builder builder) {
            return builder.runningStatus;
        }
    }

    public byte[] toBytes() {

        // 起始数据	数据长度	数据ID	数据ID	数据ID	数据值1	数据值2	数据值3	数据值4	数据值5	数据值6	数据值7	校验和	频结束符

        byte synData = 0x69;
        byte dataLen = 0x0C;  // 12byte
        byte id1 = 0x00;
        byte id2 = 0x03;
        byte id3 = (byte) 0x85;
        // Each single-byte field is narrowed by a cast, so only the low 8 bits of the int are
        // sent.
        byte speedValue = (byte) speed;
        byte inclineValue = (byte) incline;
        byte actionValue = (byte) action;
        byte modeValue = (byte) mode;
        int modeValueHighInt = 0;
        int modeValueLowInt = this.modeValue;
        // The mode value is split into high and low bytes only above 0xFF, e.g. 300 (0x12C) gives
        // high 0x01 and low 0x2C, while 200 gives high 0 and low 0xC8. The high byte is cast as
        // well, so any bits above 16 are dropped.
        if (this.modeValue > 0xFF) {
            modeValueLowInt = 0xFF & this.modeValue;
            modeValueHighInt = this.modeValue >>> 8;
        }

        byte modeValueHigh = (byte) modeValueHighInt;
        byte modeValueLow = (byte) modeValueLowInt;

        // 运动状态  倒计时
        int runStatusInt = runningStatus + (countDown << 4);
        byte runStatus = (byte) runStatusInt;

        // The checksum covers every byte from the length through the status byte, but not the
        // start marker.
        byte[] tempData = new byte[]{dataLen, id1, id2, id3, speedValue, inclineValue, actionValue, modeValue, modeValueHigh, modeValueLow, runStatus};

        int sum = 0;
        // Bytes are signed, so 0x85 adds -123 and the sum can go negative.
        for (byte b : tempData) {
            sum += b;
        }

        // Taking % 256 and then casting keeps the low 8 bits of the sum whatever its sign, e.g.
        // speed 10, incline 2, action 1 and the rest 0 sum to 12+3-123+10+2+1 = -95, which gives
        // checksum 0xA1.
        byte verifyByte = (byte) (sum % 256);
        byte endByte = 0x43;

        byte[] cmdByte = new byte[]{synData, dataLen, id1, id2, id3, speedValue, inclineValue, actionValue, modeValue, modeValueHigh, modeValueLow, runStatus, verifyByte, endByte};

        return cmdByte;
    }
}
