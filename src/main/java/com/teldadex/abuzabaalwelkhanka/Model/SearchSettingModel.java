package com.teldadex.abuzabaalwelkhanka.Model;

/**
 * The search settings under Setting/<phone>: the city filter ("all" for none) and the position
 * of that city in the items screen's spinner.
 */
public class SearchSettingModel {
    /**
     * "all" means no city filter.
     */
    private String cities_filter;
    /**
     * A position in the items screen's spinner, so it has to match where cities_filter sits in
     * that spinner's list.
     */
    private int city_index;

    public SearchSettingModel() {
    }

    public String getCities_filter() {
        return cities_filter;
    }

    public void setCities_filter(String cities_filter) {
        this.cities_filter = cities_filter;
    }

    public int getCity_index() {
        return city_index;
    }

    public void setCity_index(int city_index) {
        this.city_index = city_index;
    }
}
