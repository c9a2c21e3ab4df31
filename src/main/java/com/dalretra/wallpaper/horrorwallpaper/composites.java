/*
 * Plain mutable holder for six String and five long values, each with a getter and setter that
 * read or write the field directly with no validation, copying or conversion.
 */
package com.dalretra.wallpaper.horrorwallpaper;

public class composites {
  /**
   * The fields are public, so callers can also assign them without going through the setters.
   */
  public  String learnt,wishlist,perth,rank,dhtml,arnav;
  /**
   * Long fields start at 0 on a new instance.
   */
  public  long wording,livestock,prasham,reliable,drip;

    /**
     * Returns null until learnt is set.
     */
    public String getLearnt() {
        return learnt;
    }

    public void setLearnt(String learnt) {
        this.learnt = learnt;
    }

    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public long getWording() {
        return wording;
    }

    /**
     * Any long value, negative included, is stored as given.
     */
    public void setWording(long wording) {
        this.wording = wording;
    }

    public long getLivestock() {
        return livestock;
    }

    public void setLivestock(long livestock) {
        this.livestock = livestock;
    }

    public long getPrasham() {
        return prasham;
    }

    public void setPrasham(long prasham) {
        this.prasham = prasham;
    }

    public long getReliable() {
        return reliable;
    }

    public void setReliable(long reliable) {
        this.reliable = reliable;
    }

    public long getDrip() {
        return drip;
    }

    public void setDrip(long drip) {
        this.drip = drip;
    }

    public String getPerth() {
        return perth;
    }

    public void setPerth(String perth) {
        this.perth = perth;
    }

    public String getDhtml() {
        return dhtml;
    }

    public void setDhtml(String dhtml) {
        this.dhtml = dhtml;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getArnav() {
        return arnav;
    }

    /**
     * Accepts null, which later getArnav calls return unchanged.
     */
    public void setArnav(String arnav) {
        this.arnav = arnav;
    }
}
