/*
 * Two-level province-to-city data that is kept under "CityAllData". Each province entry in list
 * carries its cities in city, and level_type tells the two levels apart. Both levels implement
 * Serializable with a fixed serialVersionUID, so the stored form keeps reading back while these
 * fields stay compatible. Only the city level has setters, so city entries can be built or edited
 * in code, while province entries are only read.
 */
package com.selbelor.beerepair_worker.model;

import java.io.Serializable;
import java.util.List;

/**
 * 省市数据（省 → 市 city），存在 "CityAllData" 里
 * level_type 1 省 2 市
 */
public class PADDataM implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Province entries; this is null rather than empty when the source gave no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Province level, with its own fields plus the nested cities; it exposes getters only.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        /**
         * Held as a String even though id is an int, so comparing parent_id with an id needs a
         * conversion first.
         */
        private String parent_id;
        private String short_name;
        /**
         * Per the class comment, 1 means province and 2 means city.
         */
        private int level_type;
        /**
         * Coordinates stay strings as received; parse them before doing any math.
         */
        private String lng;
        private String lat;
        /**
         * Cities of this province; for a province with no cities it may be null or empty.
         */
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getShort_name() {
            return short_name;
        }

        public int getLevel_type() {
            return level_type;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * City level; it mirrors the province fields but has setters and no child list.
         */
        public static class CityBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private int id;
            private String name;
            private String parent_id;
            private String short_name;
            private int level_type;
            private String lng;
            private String lat;

            public int getId() {
                return id;
            }

            /**
             * The setters let calling code fill or change a city entry in place, for example to
             * build a selectable item by hand.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }

            public int getLevel_type() {
                return level_type;
            }

            public void setLevel_type(int level_type) {
                this.level_type = level_type;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            //CitySelect_Dialog 的县区列表类型（只选到市，列表一直为空）
            public static class AreaBean {
            }
        }
    }
}
