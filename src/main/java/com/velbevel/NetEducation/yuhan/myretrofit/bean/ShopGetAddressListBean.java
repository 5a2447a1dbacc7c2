/*
 * Holds code, msg and data strings with plain accessors, and declares ShopGetAddressList for one
 * address record. The record pairs each region code field with a name field. It offers setters but
 * no getters, so readers use the public fields directly. Setters store their argument as given,
 * null included.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.bean;

public class ShopGetAddressListBean {

    public String code;
    public String msg;
    public String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class ShopGetAddressList {
        public String address_id;
        public String consignee;
        public String mobile;
        public String province;
        public String city;
        public String district;
        /**
         * Like province, city and district, twon has a matching name field, twonname, which must
         * be set separately. Setting one does not update the other.
         */
        public String twon;
        public String address;
        /**
         * This is a string, not a boolean, so callers compare its text rather than test it as a
         * flag.
         */
        public String is_default;
        public String provincename;
        public String cityname;
        public String districtname;
        public String twonname;

        /**
         * Each setter writes only its own field, and nothing keeps the code and name fields in
         * step.
         */
        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setTwon(String twon) {
            this.twon = twon;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setDistrictname(String districtname) {
            this.districtname = districtname;
        }

        public void setTwonname(String twonname) {
            this.twonname = twonname;
        }
    }
}
