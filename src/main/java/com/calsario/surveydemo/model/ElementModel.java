/*
 * Carries one survey element as nine strings (identifier, name, code, attribute, northing,
 * easting, elevation, zone and survey type), set once in the constructor and read through getters.
 * Coordinates stay as text, so no parsing or validation happens here, and any value, including
 * null, is stored as given.
 */
package com.calsario.surveydemo.model;

public class ElementModel {
    /**
     * Fields have package access and no setters, so only code in this package can change them
     * after construction.
     */
    String id;
    String name;
    String code;
    String attribute;
    String northing, easting, elevation, zone,survey_type;

    public ElementModel(String id, String name, String code, String attribute, String northing,
                        String easting, String elevation, String zone,String survey_type) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.attribute = attribute;
        this.northing = northing;
        this.easting = easting;
        this.elevation = elevation;
        this.zone = zone;
        this.survey_type=survey_type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getNorthing() {
        return northing;
    }

    public String getEasting() {
        return easting;
    }

    public String getElevation() {
        return elevation;
    }

    public String getZone() {
        return zone;
    }

    public String getSurvey_type() {
        return survey_type;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes, for example name='null'.
        return "ElementModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", attribute='" + attribute + '\'' +
                ", northing='" + northing + '\'' +
                ", easting='" + easting + '\'' +
                ", elevation='" + elevation + '\'' +
                ", zone='" + zone + '\'' +
                ", survey_type='" + survey_type + '\'' +
                '}';
    }
}
