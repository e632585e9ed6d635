package com.bratatec.btm.bethemanager2019;

/**
 * One offer in the transfer centre: a team's bid for a player of another team. id_team_buyer 0 is a
 * player put on sale with no offer yet.
 */
public class TransferCentre {
    private int id_player;
    private int id_team_buyer;
    private int offerValue;
    private int id_team_seller;

    public TransferCentre(int id_player, int id_team_buyer, int offerValue, int id_team_seller) {
        this.id_player = id_player;
        this.id_team_buyer = id_team_buyer;
        this.offerValue = offerValue;
        this.id_team_seller = id_team_seller;
    }

    public int getId_player() {
        return id_player;
    }

    public int getId_team_buyer() {
        return id_team_buyer;
    }

    public int getofferValue() {
        return offerValue;
    }

    public int getId_team_seller() {
        return id_team_seller;
    }
}
