/*
 * Holds a response envelope of code, msg and data, where data carries month, year and huiyuan
 * strings plus two nested objects, pt and vip, each with the same eight string fields. All classes
 * are plain holders filled from JSON by field name; no method computes or converts anything, so
 * numeric-looking values stay strings for the caller to parse.
 */
package com.telriro.mizhuan.Bean;

public class HyTaoCan {

    private String code;
    private String msg;
    /**
     * Left null when the JSON lacks a data object, so any read of the nested beans needs a null
     * check first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a JSON library can create it without an enclosing HyTaoCan instance.
     */
    public static class DataBean {

        private String month;
        private String year;
        /**
         * pt and vip come from separate JSON objects; either is null when its key is absent,
         * independent of the other.
         */
        private PtBean pt;
        private VipBean vip;
        private String huiyuan;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public PtBean getPt() {
            return pt;
        }

        public void setPt(PtBean pt) {
            this.pt = pt;
        }

        public VipBean getVip() {
            return vip;
        }

        public void setVip(VipBean vip) {
            this.vip = vip;
        }

        public String getHuiyuan() {
            return huiyuan;
        }

        public void setHuiyuan(String huiyuan) {
            this.huiyuan = huiyuan;
        }

        /**
         * PtBean and VipBean declare identical field names but are distinct types, so code written
         * against one does not accept the other, and a field added to one does not appear in the
         * other.
         */
        public static class PtBean {

            /**
             * Each of the eight fields is a String holding whatever text the JSON carried; the
             * class does no arithmetic or comparison on them.
             */
            private String rwnum;
            private String rwfl;
            private String fwmoney;
            private String sxnum;
            private String txnum;
            private String sxmoney;
            private String zdmoney;
            private String tjmoney;

            public String getRwnum() {
                return rwnum;
            }

            public void setRwnum(String rwnum) {
                this.rwnum = rwnum;
            }

            public String getRwfl() {
                return rwfl;
            }

            public void setRwfl(String rwfl) {
                this.rwfl = rwfl;
            }

            public String getFwmoney() {
                return fwmoney;
            }

            public void setFwmoney(String fwmoney) {
                this.fwmoney = fwmoney;
            }

            public String getSxnum() {
                return sxnum;
            }

            public void setSxnum(String sxnum) {
                this.sxnum = sxnum;
            }

            public String getTxnum() {
                return txnum;
            }

            public void setTxnum(String txnum) {
                this.txnum = txnum;
            }

            public String getSxmoney() {
                return sxmoney;
            }

            public void setSxmoney(String sxmoney) {
                this.sxmoney = sxmoney;
            }

            public String getZdmoney() {
                return zdmoney;
            }

            public void setZdmoney(String zdmoney) {
                this.zdmoney = zdmoney;
            }

            public String getTjmoney() {
                return tjmoney;
            }

            public void setTjmoney(String tjmoney) {
                this.tjmoney = tjmoney;
            }
        }

        /**
         * Mirrors PtBean field for field; it is filled from the vip key because of DataBean's
         * field name.
         */
        public static class VipBean {

            private String rwnum;
            private String rwfl;
            private String fwmoney;
            private String sxnum;
            private String txnum;
            private String sxmoney;
            private String zdmoney;
            private String tjmoney;

            public String getRwnum() {
                return rwnum;
            }

            public void setRwnum(String rwnum) {
                this.rwnum = rwnum;
            }

            public String getRwfl() {
                return rwfl;
            }

            public void setRwfl(String rwfl) {
                this.rwfl = rwfl;
            }

            public String getFwmoney() {
                return fwmoney;
            }

            public void setFwmoney(String fwmoney) {
                this.fwmoney = fwmoney;
            }

            public String getSxnum() {
                return sxnum;
            }

            public void setSxnum(String sxnum) {
                this.sxnum = sxnum;
            }

            public String getTxnum() {
                return txnum;
            }

            public void setTxnum(String txnum) {
                this.txnum = txnum;
            }

            public String getSxmoney() {
                return sxmoney;
            }

            public void setSxmoney(String sxmoney) {
                this.sxmoney = sxmoney;
            }

            public String getZdmoney() {
                return zdmoney;
            }

            public void setZdmoney(String zdmoney) {
                this.zdmoney = zdmoney;
            }

            public String getTjmoney() {
                return tjmoney;
            }

            public void setTjmoney(String tjmoney) {
                this.tjmoney = tjmoney;
            }
        }
    }
}
