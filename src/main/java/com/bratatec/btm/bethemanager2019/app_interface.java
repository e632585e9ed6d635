package com.bratatec.btm.bethemanager2019;

/**
 * Choose_teamAdapter reports the confirmed team to Choose_team through this interface.
 */
public interface app_interface {
    void onChooseTeamClick(int id_team, String name_team);
}
