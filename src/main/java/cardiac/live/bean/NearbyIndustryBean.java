/*
 * Models the nearby-company response in three nested levels: the envelope (status code, message,
 * data), then DataBean holding the page's list, then one ListBean per company, which in turn holds
 * a list of image entries. Every accessor reads or writes its field as is, so nothing is
 * validated, defaulted or copied. Reference fields start null and the distance starts at 0.0. A
 * caller walks getData().getList() and then each entry's getCareerCompanyImageVoList(), checking
 * for null at each step.
 */
package cardiac.live.bean;

import java.util.List;

/**
 * A page of nearby companies of one industry; distance in metres.
 */
public class NearbyIndustryBean {
    private int statusCode;
    private String message;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so an absent list and an empty page are both possible.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String companyName;
            /**
             * Stored as given; nothing here checks that the value is a complete URL.
             */
            private String fullLogoUrl;
            private String industryTwoName;
            private String introduce;
            private String cityName;
            private String detailAddress;
            /**
             * A primitive double, so it stays 0.0 when never set, and that can't be told apart
             * from a distance of zero.
             */
            private double distance;
            /**
             * The begin and end times are kept as strings exactly as given; no parsing happens
             * here, and nothing checks that begin comes before end.
             */
            private String workBeginTime;
            private String workEndTime;
            /**
             * The company's image entries; null when never set.
             */
            private List<CareerCompanyImageVoListBean> careerCompanyImageVoList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getFullLogoUrl() {
                return fullLogoUrl;
            }

            public void setFullLogoUrl(String fullLogoUrl) {
                this.fullLogoUrl = fullLogoUrl;
            }

            public String getIndustryTwoName() {
                return industryTwoName;
            }

            public void setIndustryTwoName(String industryTwoName) {
                this.industryTwoName = industryTwoName;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getWorkBeginTime() {
                return workBeginTime;
            }

            public void setWorkBeginTime(String workBeginTime) {
                this.workBeginTime = workBeginTime;
            }

            public String getWorkEndTime() {
                return workEndTime;
            }

            public void setWorkEndTime(String workEndTime) {
                this.workEndTime = workEndTime;
            }

            public List<CareerCompanyImageVoListBean> getCareerCompanyImageVoList() {
                return careerCompanyImageVoList;
            }

            public void setCareerCompanyImageVoList(List<CareerCompanyImageVoListBean> careerCompanyImageVoList) {
                this.careerCompanyImageVoList = careerCompanyImageVoList;
            }

            /**
             * One company image, carrying just its URL in fullPathUrl.
             */
            public static class CareerCompanyImageVoListBean {
                private String fullPathUrl;

                public String getFullPathUrl() {
                    return fullPathUrl;
                }

                public void setFullPathUrl(String fullPathUrl) {
                    this.fullPathUrl = fullPathUrl;
                }
            }
        }
    }
}
