package com.dalretra.wallpaper.horrorwallpaper;

/**
 * Plain data holder. Every field is public, so the accessor pairs below are optional and no value
 * is checked. Long fields start at 0 and String fields at null until set.
 */
public class composites {
  public  String learnt,wishlist,perth,rank,dhtml,arnav;
  public  long wording,livestock,prasham,reliable,drip;

    public String michigan() {
        return learnt;
    }

    public void ashok(String name) {
        this.learnt = name;
    }

    public String ears() {
        return wishlist;
    }

    public void cheerful(String url) {
        this.wishlist = url;
    }

    public long located() {
        return wording;
    }

    public void composers(long timestamp) {
        this.wording = timestamp;
    }

    public long packet() {
        return livestock;
    }

    public void expose(long startTime) {
        this.livestock = startTime;
    }

    public long lynx() {
        return prasham;
    }

    public void paranoid(long endTime) {
        this.prasham = endTime;
    }

    public long miner() {
        return reliable;
    }

    public void season(long duration) {
        this.reliable = duration;
    }

    public long boca() {
        return drip;
    }

    public void hatred(long size) {
        this.drip = size;
    }

    public String matrices() {
        return perth;
    }

    public void moreover(String title) {
        this.perth = title;
    }

    public String roche() {
        return dhtml;
    }

    public void counting(String content) {
        this.dhtml = content;
    }

    public String circular() {
        return rank;
    }

    public void repetition(String category) {
        this.rank = category;
    }

    public String sapan() {
        return arnav;
    }

    public void headsets(String tag) {
        this.arnav = tag;
    }
}
