/*
 * Serves the pickerview library, which shows each entry by the name getPickerViewText() returns.
 * getCityList() leads on to the cities, each with a name and its list of area strings, giving a
 * three-level selection.
 */
package com.melvavex.QingTianZhu.Bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/** One province of the province.json asset. */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() { return name; }
    public List<CityBean> getCityList() { return city; }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() { return name; }
        public List<String> getArea() { return area; }
    }
}
