/*
 * A database bean with two int rules. Firebase maps the child keys minRating and minNumberOfPeople
 * through the getters and setters, and a missing key leaves 0.
 */
package com.renrevia.statussaver.upload;

/**
 * The "AboutUsAndRules" node as RulesLoadListener reads it: the minimum rating and the number of
 * reactions a post needs before that rating can hide it.
 */
public class AboutUsAndRules {
    private int minRating;
    private int minNumberOfPeople;

    /**
     * Firebase's getValue needs this public no-argument constructor.
     */
    public AboutUsAndRules() {
    }

    public int getMinRating() {
        return minRating;
    }

    public void setMinRating(int minRating) {
        this.minRating = minRating;
    }

    public int getMinNumberOfPeople() {
        return minNumberOfPeople;
    }

    public void setMinNumberOfPeople(int minNumberOfPeople) {
        this.minNumberOfPeople = minNumberOfPeople;
    }
}
