/*
 * Holds one ad's unit id, scene id, product id, source type and price in mutable fields with plain
 * getters and setters. Nothing is set on construction, so the strings and source type start as
 * null and price starts as 0.0 until their setters run.
 */
package unnamed;

import com.xm.ark.adcore.global.AdSourceType;

public class AdInfo {

    private String adUnitId;
    private String sceneId;
    private String productId;
    private AdSourceType sourceType;
    private double price;



    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void logValue(String value) {
    }

    public void logCount(int count) {
    }

    public void logName(String name){
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
