/*
 * Holds a response with code, msg and data, where data has two count strings and a list of
 * entries. Each entry carries identity, display and time strings, an int id and int state, and its
 * own list of step objects with the same fifteen string fields as BuzhouYuLanBean. Everything is
 * filled from JSON by field name and read back through plain getters; there is no logic beyond
 * storing values.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class JieDanDescBean {

    private String code;
    private String msg;
    /**
     * Null if the JSON omits data.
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
     * finishcount and auditcount are strings, so comparing them as numbers needs parsing first;
     * compared as text, "10" sorts before "9".
     */
    public static class DataBean {

        private String finishcount;
        private String auditcount;
        /**
         * Null when the key is absent and an empty list when the JSON array is empty, so callers
         * that iterate must handle both.
         */
        private List<JieDanBean> jiedan;

        public String getFinishcount() {
            return finishcount;
        }

        public void setFinishcount(String finishcount) {
            this.finishcount = finishcount;
        }

        public String getAuditcount() {
            return auditcount;
        }

        public void setAuditcount(String auditcount) {
            this.auditcount = auditcount;
        }

        public List<JieDanBean> getJiedan() {
            return jiedan;
        }

        public void setJiedan(List<JieDanBean> jiedan) {
            this.jiedan = jiedan;
        }

        /**
         * Unlike the other fields, id and state are Java ints: a missing key leaves 0, a quoted
         * numeric string such as "3" is still read as 3, and a non-numeric value makes the whole
         * parse fail.
         */
        public static class JieDanBean {

            private int id;
            private String nickname;
            private String headpic;
            private String displayid;
            /**
             * The time fields addtime, yztime, shtime and gqtime are kept as raw strings; no
             * format is assumed or parsed here.
             */
            private String addtime;
            private String yztime;
            private String shtime;
            private String gqtime;
            /**
             * fid and uid are strings while id is an int, so comparing them requires a conversion
             * on one side.
             */
            private String fid;
            private String uid;
            /**
             * Reads 0 both when the JSON sends 0 and when the key is missing or null, so those
             * cases cannot be told apart here.
             */
            private int state;
            /**
             * Each entry's own step list; null or empty on the same terms as jiedan.
             */
            private List<BuzhouBean> detail;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public List<BuzhouBean> getDetail() {
                return detail;
            }

            public void setDetail(List<BuzhouBean> detail) {
                this.detail = detail;
            }

            public String getHeadpic() {
                return headpic;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }

            public String getDisplayid() {
                return displayid;
            }

            public void setDisplayid(String displayid) {
                this.displayid = displayid;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getYztime() {
                return yztime;
            }

            public void setYztime(String yztime) {
                this.yztime = yztime;
            }

            public String getShtime() {
                return shtime;
            }

            public void setShtime(String shtime) {
                this.shtime = shtime;
            }

            public String getGqtime() {
                return gqtime;
            }

            public void setGqtime(String gqtime) {
                this.gqtime = gqtime;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * Same fifteen string fields as BuzhouYuLanBean, but a separate type without the JSON
             * array helper, so values move between them only by copying each field.
             */
            public static class BuzhouBean {
                private String sjxxcontent;
                private String sjxxcontentBack;
                private String fzsjShuju;
                private String twsmContent;
                private String sjjtPic;
                private String cewmPic;
                private String fzsjContent;
                private String twsmPic;
                private String srwzUrl;
                private String sjjtContent;
                private String sjjtContentBack;
                private String srwzContent;
                private String isEdit;
                private String cewmContent;
                /**
                 * itemType and isEdit are strings as well; any check on them compares text, so "1"
                 * and "01" are different values.
                 */
                private String itemType;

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

                public String getFzsjShuju() {
                    return fzsjShuju;
                }

                public void setFzsjShuju(String fzsjShuju) {
                    this.fzsjShuju = fzsjShuju;
                }

                public String getTwsmContent() {
                    return twsmContent;
                }

                public void setTwsmContent(String twsmContent) {
                    this.twsmContent = twsmContent;
                }

                public String getSjjtPic() {
                    return sjjtPic;
                }

                public void setSjjtPic(String sjjtPic) {
                    this.sjjtPic = sjjtPic;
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

                public String getTwsmPic() {
                    return twsmPic;
                }

                public void setTwsmPic(String twsmPic) {
                    this.twsmPic = twsmPic;
                }

                public String getSrwzUrl() {
                    return srwzUrl;
                }

                public void setSrwzUrl(String srwzUrl) {
                    this.srwzUrl = srwzUrl;
                }

                public String getSjjtContent() {
                    return sjjtContent;
                }

                public void setSjjtContent(String sjjtContent) {
                    this.sjjtContent = sjjtContent;
                }

                public String getSjjtContentBack() {
                    return sjjtContentBack;
                }

                public void setSjjtContentBack(String sjjtContentBack) {
                    this.sjjtContentBack = sjjtContentBack;
                }

                public String getSrwzContent() {
                    return srwzContent;
                }

                public void setSrwzContent(String srwzContent) {
                    this.srwzContent = srwzContent;
                }

                public String getIsEdit() {
                    return isEdit;
                }

                public void setIsEdit(String isEdit) {
                    this.isEdit = isEdit;
                }

                public String getCewmContent() {
                    return cewmContent;
                }

                public void setCewmContent(String cewmContent) {
                    this.cewmContent = cewmContent;
                }

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }


            }
        }
    }
}
