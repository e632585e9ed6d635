/*
 * Plain mutable value holder for one TV contract row: an id, five division amounts, fourteen place
 * amounts and a division offer, all ints, set at once by the constructor and read back through
 * getters. The id and the division offer can only be set through the constructor; every other
 * field also has a setter, so an instance can be changed after it is built.
 */
package com.bratatec.btm.bethemanager2019;

public class Contract_TV {
    /**
     * All values are raw ints with no range checks here; whatever the caller passes, including
     * zero or negatives, is stored as given.
     */
    private int id_contract, division1, division2, division3, division4, division5;
    private int place_1, place_2, place_3, place_4, place_5, place_6, place_7, place_8, place_9, place_10;
    private int place_11,place_12,place_13,place_14;
    /**
     * Kept apart from the five division fields and readable only inside this package, since
     * getDivisionOffer has no access modifier and there is no setter.
     */
    private int divisionOffer;


    /**
     * Takes twenty-one ints purely by position, in the same order as the fields: id, division1 to
     * division5, place_1 to place_14, then divisionOffer. Because every parameter is an int,
     * passing two of them swapped still compiles and is stored without error, so callers must keep
     * this order exactly.
     */
    public Contract_TV(int id_contract, int division1, int division2, int division3, int division4, int division5, int place_1, int place_2, int place_3, int place_4, int place_5, int place_6, int place_7, int place_8, int place_9, int place_10, int place_11, int place_12, int place_13, int place_14, int divisionOffer) {
        this.id_contract = id_contract;
        this.division1 = division1;
        this.division2 = division2;
        this.division3 = division3;
        this.division4 = division4;
        this.division5 = division5;
        this.place_1 = place_1;
        this.place_2 = place_2;
        this.place_3 = place_3;
        this.place_4 = place_4;
        this.place_5 = place_5;
        this.place_6 = place_6;
        this.place_7 = place_7;
        this.place_8 = place_8;
        this.place_9 = place_9;
        this.place_10 = place_10;
        this.place_11 = place_11;
        this.place_12 = place_12;
        this.place_13 = place_13;
        this.place_14 = place_14;
        this.divisionOffer = divisionOffer;
    }



    /**
     * The id has a getter only, so a built contract keeps the id it was created with.
     */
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

    int getDivisionOffer(){
        return divisionOffer;
    }


    /**
     * Each place value has a matching getter and setter that just read or overwrite that one
     * field; nothing links one place to another.
     */
    public int getPlace_1() {
        return place_1;
    }

    public void setPlace_1(int place_1) {
        this.place_1 = place_1;
    }

    public int getPlace_2() {
        return place_2;
    }

    public void setPlace_2(int place_2) {
        this.place_2 = place_2;
    }

    public int getPlace_3() {
        return place_3;
    }

    public void setPlace_3(int place_3) {
        this.place_3 = place_3;
    }

    public int getPlace_4() {
        return place_4;
    }

    public void setPlace_4(int place_4) {
        this.place_4 = place_4;
    }

    public int getPlace_5() {
        return place_5;
    }

    public void setPlace_5(int place_5) {
        this.place_5 = place_5;
    }

    public int getPlace_6() {
        return place_6;
    }

    public void setPlace_6(int place_6) {
        this.place_6 = place_6;
    }

    public int getPlace_7() {
        return place_7;
    }

    public void setPlace_7(int place_7) {
        this.place_7 = place_7;
    }

    public int getPlace_8() {
        return place_8;
    }

    public void setPlace_8(int place_8) {
        this.place_8 = place_8;
    }

    public int getPlace_9() {
        return place_9;
    }

    public void setPlace_9(int place_9) {
        this.place_9 = place_9;
    }

    public int getPlace_10() {
        return place_10;
    }

    public void setPlace_10(int place_10) {
        this.place_10 = place_10;
    }

    public int getPlace_11() {
        return place_11;
    }

    public void setPlace_11(int place_11) {
        this.place_11 = place_11;
    }

    public int getPlace_12() {
        return place_12;
    }

    public void setPlace_12(int place_12) {
        this.place_12 = place_12;
    }

    /**
     * place_14's accessors sit before place_13's; the order of the methods has no effect on
     * behavior.
     */
    public int getPlace_14() {
        return place_14;
    }

    public void setPlace_14(int place_14) {
        this.place_14 = place_14;
    }

    public int getPlace_13() {
        return place_13;
    }

    public void setPlace_13(int place_13) {
        this.place_13 = place_13;
    }
}
