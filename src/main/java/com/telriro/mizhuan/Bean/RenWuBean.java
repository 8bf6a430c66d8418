package com.telriro.mizhuan.Bean;

import java.util.List;

public class RenWuBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String classid;
        private String classname;
        private String shebei;
        private String xiangmu;
        private String title;
        private String shuoming;
        private String jiedantime;
        private String shenhe;
        private String type;
        private String price;
        private String num;
        private String repeatnum;
        private String uid;
        private String headpic;
        private String is_jie;
        private String lastnum;
        private String getnum;
        private String zdend;
        private String amount;
        private String jdstate;
        private String state;
        private String level;
        private List<BuzhouBean> buzhou;
        private JiedanBean jiedan;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getShebei() {
            return shebei;
        }

        public void setShebei(String shebei) {
            this.shebei = shebei;
        }

        public String getXiangmu() {
            return xiangmu;
        }

        public void setXiangmu(String xiangmu) {
            this.xiangmu = xiangmu;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShuoming() {
            return shuoming;
        }

        public void setShuoming(String shuoming) {
            this.shuoming = shuoming;
        }

        public String getJiedantime() {
            return jiedantime;
        }

        public void setJiedantime(String jiedantime) {
            this.jiedantime = jiedantime;
        }

        public String getShenhe() {
            return shenhe;
        }

        public void setShenhe(String shenhe) {
            this.shenhe = shenhe;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRepeatnum() {
            return repeatnum;
        }

        public void setRepeatnum(String repeatnum) {
            this.repeatnum = repeatnum;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getIs_jie() {
            return is_jie;
        }

        public String getLastnum() {
            return lastnum;
        }

        public String getGetnum() {
            return getnum;
        }

        public String getZdend() {
            return zdend;
        }

        public String getAmount() {
            return amount;
        }

        public String getJdstate() {
            return jdstate;
        }

        public String getState() {
            return state;
        }

        public String getLevel() {
            return level;
        }

        public List<BuzhouBean> getBuzhou() {
            return buzhou;
        }

        public void setBuzhou(List<BuzhouBean> buzhou) {
            this.buzhou = buzhou;
        }

        public JiedanBean getJiedan() {
            return jiedan;
        }

        public static class BuzhouBean {

            private String itemType;
            private String srwzContent;
            private String srwzUrl;
            private String twsmContent;
            private String twsmPic;
            private String cewmContent;
            private String cewmPic;
            private String fzsjContent;
            private String fzsjShuju;
            private String sjjtContent;
            private String sjjtPic;
            private String sjjtContentBack;
            private String sjxxcontent;
            private String sjxxcontentBack;

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public String getSrwzContent() {
                return srwzContent;
            }

            public void setSrwzContent(String srwzContent) {
                this.srwzContent = srwzContent;
            }

            public String getSrwzUrl() {
                return srwzUrl;
            }

            public void setSrwzUrl(String srwzUrl) {
                this.srwzUrl = srwzUrl;
            }

            public String getTwsmContent() {
                return twsmContent;
            }

            public void setTwsmContent(String twsmContent) {
                this.twsmContent = twsmContent;
            }

            public String getTwsmPic() {
                return twsmPic;
            }

            public void setTwsmPic(String twsmPic) {
                this.twsmPic = twsmPic;
            }

            public String getCewmContent() {
                return cewmContent;
            }

            public void setCewmContent(String cewmContent) {
                this.cewmContent = cewmContent;
            }

            public String getCewmPic() {
                return cewmPic;
            }

            public void setCewmPic(String cewmPic) {
                this.cewmPic = cewmPic;
            }

            public String getFzsjContent() {
                return fzsjContent;
            }

            public void setFzsjContent(String fzsjContent) {
                this.fzsjContent = fzsjContent;
            }

            public String getFzsjShuju() {
                return fzsjShuju;
            }

            public void setFzsjShuju(String fzsjShuju) {
                this.fzsjShuju = fzsjShuju;
            }

            public String getSjjtContent() {
                return sjjtContent;
            }

            public void setSjjtContent(String sjjtContent) {
                this.sjjtContent = sjjtContent;
            }

            public String getSjjtPic() {
                return sjjtPic;
            }

            public void setSjjtPic(String sjjtPic) {
                this.sjjtPic = sjjtPic;
            }

            public String getSjjtContentBack() {
                return sjjtContentBack;
            }

            public void setSjjtContentBack(String sjjtContentBack) {
                this.sjjtContentBack = sjjtContentBack;
            }

            public String getSjxxcontent() {
                return sjxxcontent;
            }

            public void setSjxxcontent(String sjxxcontent) {
                this.sjxxcontent = sjxxcontent;
            }

            public String getSjxxcontentBack() {
                return sjxxcontentBack;
            }

            public void setSjxxcontentBack(String sjxxcontentBack) {
                this.sjxxcontentBack = sjxxcontentBack;
            }

            // copies every step field of src into dst
            public static void copy(BuzhouBean dst, BuzhouBean src) {
                dst.itemType = src.itemType;
                dst.srwzContent = src.srwzContent;
                dst.srwzUrl = src.srwzUrl;
                dst.twsmContent = src.twsmContent;
                dst.twsmPic = src.twsmPic;
                dst.cewmContent = src.cewmContent;
                dst.cewmPic = src.cewmPic;
                dst.fzsjContent = src.fzsjContent;
                dst.fzsjShuju = src.fzsjShuju;
                dst.sjjtContent = src.sjjtContent;
                dst.sjjtPic = src.sjjtPic;
                dst.sjjtContentBack = src.sjjtContentBack;
                dst.sjxxcontent = src.sjxxcontent;
                dst.sjxxcontentBack = src.sjxxcontentBack;
            }
        }

        public static class JiedanBean {

            private String detail;

            public String getDetail() {
                return detail;
            }
        }
    }
}
