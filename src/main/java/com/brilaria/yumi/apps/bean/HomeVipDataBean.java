/*
 * Holds a response whose data wraps a list of groups, each group carrying classId, img and name
 * plus its own list of child entries that have those three fields and also type and vip. Only the
 * child entries implement Serializable, so a single child can be serialized on its own, while the
 * groups and the outer beans cannot be serialized as they stand.
 */
package com.brilaria.yumi.apps.bean;

import java.util.List;

public class HomeVipDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Null until setChild runs; the getter hands out the stored list itself, so changes to
             * it affect this group.
             */
            private List<ChildBean> child;
            private String classId;
            private String img;
            private String name;

            public List<ChildBean> getChild() {
                return child;
            }

            public String getClassId() {
                return classId;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Static, so a ChildBean holds no reference to its enclosing group, and serializing it
             * writes only its own five String fields.
             */
            public static class ChildBean implements java.io.Serializable {

                private String classId;
                private String img;
                private String name;
                private String type;
                /**
                 * type and vip are plain Strings with no fixed set of values enforced here;
                 * callers comparing them must handle null.
                 */
                private String vip;

                public String getClassId() {
                    return classId;
                }

                public String getImg() {
                    return img;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public String getVip() {
                    return vip;
                }

                public void setClassId(String classId) {
                    this.classId = classId;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setVip(String vip) {
                    this.vip = vip;
                }
            }
        }
    }
}
