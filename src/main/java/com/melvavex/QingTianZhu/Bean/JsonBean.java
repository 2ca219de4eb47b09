package com.melvavex.QingTianZhu.Bean;

import java.util.List;

/** One province of the province.json asset. */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getPickerViewText() { return name; }
    public List<CityBean> getCityList() { return city; }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() { return name; }
        public List<String> getArea() { return area; }
    }
}
