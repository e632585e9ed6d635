/*
 * Holds the data of one sponsor contract: an id, base, goal and victory amounts, five per-division
 * values and the division the offer belongs to. Only the division values, base and goal have
 * setters; id, victory and divisionOffer are fixed by the constructor.
 */
package com.bratatec.btm.bethemanager2019;

public class Contract_Sponsor {
    private int id_contract,division1,division2,division3,division4,division5, base, goal, victory;
    private int divisionOffer;

    /**
     * Argument order differs from the field order: base, goal and victory come before division1 to
     * division5, and divisionOffer comes last.
     */
    Contract_Sponsor(int id_contract, int base, int goal, int victory, int division1, int division2, int division3, int division4, int division5, int divisionOffer) {
        this.id_contract = id_contract;
        this.division1 = division1;
        this.division2 = division2;
        this.division3 = division3;
        this.division4 = division4;
        this.division5 = division5;
        this.base = base;
        this.goal = goal;
        this.victory = victory;
        this.divisionOffer = divisionOffer;
    }

    public int getId_contract() {
        return id_contract;
    }

    public int getDivision1() {
        return division1;
    }

    public void setDivision1(int division1) {
        this.division1 = division1;
    }

    public int getDivision2() {
        return division2;
    }

    public void setDivision2(int division2) {
        this.division2 = division2;
    }

    public int getDivision3() {
        return division3;
    }

    public void setDivision3(int division3) {
        this.division3 = division3;
    }

    public int getDivision4() {
        return division4;
    }

    public void setDivision4(int division4) {
        this.division4 = division4;
    }

    public int getDivision5() {
        return division5;
    }

    public void setDivision5(int division5) {
        this.division5 = division5;
    }

    /**
     * Package-private, unlike the other getters, so it can only be read from within this package.
     */
    int getDivisionOffer() {
        return divisionOffer;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getVictory() {
        return victory;
    }
}
