package com.fendatec.zhongpuchefang.models;

import java.util.List;

/**
 * A brand's series with their models, as GET car/brand/{id}/all answers them:
 * {"message": [{"id", "bid", "name", "company": [{"id", "cid", "name"}, ...]}, ...]}.
 */
public class CarBrandLine {
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    /** A series of the brand bid. */
    public static class MessageBean {
        private int id;
        private int bid;
        private String name;
        private List<CompanyBean> company;

        public int getId() {
            return id;
        }

        public int getBid() {
            return bid;
        }

        public String getName() {
            return name;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        /** A model of the series cid. */
        public static class CompanyBean {
            private int id;
            private int cid;
            private String name;

            public int getId() {
                return id;
            }

            public int getCid() {
                return cid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
