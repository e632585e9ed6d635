package com.bratatec.btm.bethemanager2019;

/**
 * A team's stadium (id_e = team id): seats, the base attendance, this season's home games and
 * maintenance, and seven training areas of level 0..5. Money is in the same units as Team.cash.
 */
public class Stadium {
    // Seats added by one upgrade, and the weekly upkeep per seat and per spectator
    private static final int SEATS_PER_UPGRADE = 5000;
    private static final int UPKEEP_SEAT = 3;
    private static final int UPKEEP_SPECTATOR = 2;

    private int id_e;
    private String name;
    private String city;
    private int lotacao_max;
    private int conforto;
    private int nivel;
    private int media_assistencia;
    private int jogos_casa;
    private int n_espectatores_epoca;
    private int recordMinAttendance;
    private int manutencao_week;
    private int manutencao_year;
    private int training_goalkeeping;
    private int training_defending;
    private int training_passing;
    private int training_attacking;
    private int training_skill;
    private int training_physical;
    private int training_pace;

    public Stadium(int id_e, String name, String city, int lotacao_max, int conforto, int nivel, int media_assistencia,
                   int jogos_casa, int n_espectatores_epoca, int recordMinAttendance, int manutencao_week,
                   int manutencao_year, int training_goalkeeping, int training_defending, int training_passing,
                   int training_attacking, int training_skill, int training_physical, int training_pace) {
        this.id_e = id_e;
        this.name = name;
        this.city = city;
        this.lotacao_max = lotacao_max;
        this.conforto = conforto;
        this.nivel = nivel;
        this.media_assistencia = media_assistencia;
        this.jogos_casa = jogos_casa;
        this.n_espectatores_epoca = n_espectatores_epoca;
        this.recordMinAttendance = recordMinAttendance;
        this.manutencao_week = manutencao_week;
        this.manutencao_year = manutencao_year;
        this.training_goalkeeping = training_goalkeeping;
        this.training_defending = training_defending;
        this.training_passing = training_passing;
        this.training_attacking = training_attacking;
        this.training_skill = training_skill;
        this.training_physical = training_physical;
        this.training_pace = training_pace;
    }

    /**
     * Average ticket income per week: the base attendance at the division's ticket price (MatchDiv:
     * 60, 44, 38, 30, 20), halved because every other week is a home game.
     */
    public int bilheteiraAVG(int division) {
        int[] price = {60, 44, 38, 30};
        return media_assistencia * (division >= 1 && division <= 4 ? price[division - 1] : 20) / 2;
    }

    /** Weekly upkeep of the seats, paid every week. */
    public int maintenanceStadiumAVG() {
        return lotacao_max * UPKEEP_SEAT;
    }

    /** Weekly upkeep in a home week: the seats plus the spectators of the game. */
    public int maintenanceStadiumHome(int attendance) {
        return maintenanceStadiumAVG() + attendance * UPKEEP_SPECTATOR;
    }

    /** Cost of the next SEATS_PER_UPGRADE seats; each level makes seats dearer. */
    public int getUpgradeSeatsCost() {
        return SEATS_PER_UPGRADE * (300 + 50 * nivel);
    }

    public void upgradeSeatsInClass() {
        lotacao_max += SEATS_PER_UPGRADE;
        nivel++;
    }

    /** Cost of raising a training area from level to level + 1. */
    public int getUpgradeTrainingCost(int level) {
        return 500000 * (level + 1) * (level + 1);
    }

    public void upgradeTrainingInClass_goalkeeping() {
        training_goalkeeping++;
    }

    public void upgradeTrainingInClass_defending() {
        training_defending++;
    }

    public void upgradeTrainingInClass_passing() {
        training_passing++;
    }

    public void upgradeTrainingInClass_attacking() {
        training_attacking++;
    }

    public void upgradeTrainingInClass_skill() {
        training_skill++;
    }

    public void upgradeTrainingInClass_physical() {
        training_physical++;
    }

    public void upgradeTrainingInClass_pace() {
        training_pace++;
    }

    // A season's wear takes one level off each area, down to 0
    public void downgradeSeasonTrainingFacilities_goalkeeping() {
        training_goalkeeping = Math.max(training_goalkeeping - 1, 0);
    }

    public void downgradeSeasonTrainingFacilities_defending() {
        training_defending = Math.max(training_defending - 1, 0);
    }

    public void downgradeSeasonTrainingFacilities_passing() {
        training_passing = Math.max(training_passing - 1, 0);
    }

    public void downgradeSeasonTrainingFacilities_attacking() {
        training_attacking = Math.max(training_attacking - 1, 0);
    }

    public void downgradeSeasonTrainingFacilities_skill() {
        training_skill = Math.max(training_skill - 1, 0);
    }

    public void downgradeSeasonTrainingFacilities_physical() {
        training_physical = Math.max(training_physical - 1, 0);
    }

    public void downgradeSeasonTrainingFacilities_pace() {
        training_pace = Math.max(training_pace - 1, 0);
    }

    /** New season: the home games, spectators, record and maintenance start again. */
    public void reset() {
        jogos_casa = 0;
        n_espectatores_epoca = 0;
        recordMinAttendance = 0;
        manutencao_week = 0;
        manutencao_year = 0;
    }

    /** Average attendance of the season's home games, 0 before the first one. */
    public int getMedia_assistencia_season() {
        return jogos_casa == 0 ? 0 : n_espectatores_epoca / jogos_casa;
    }

    public int getId_e() {
        return id_e;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public int getLotacao_max() {
        return lotacao_max;
    }

    public int getConforto() {
        return conforto;
    }

    public int getNivel() {
        return nivel;
    }

    public int getMedia_assistencia() {
        return media_assistencia;
    }

    public void setMedia_assistencia(int media_assistencia) {
        this.media_assistencia = media_assistencia;
    }

    public int getJogos_casa() {
        return jogos_casa;
    }

    public void setJogos_casa(int jogos_casa) {
        this.jogos_casa = jogos_casa;
    }

    public int getN_espectatores_epoca() {
        return n_espectatores_epoca;
    }

    public void setN_espectatores_epoca(int n_espectatores_epoca) {
        this.n_espectatores_epoca = n_espectatores_epoca;
    }

    public int getRecordMinAttendance() {
        return recordMinAttendance;
    }

    public void setRecordMinAttendance(int recordMinAttendance) {
        this.recordMinAttendance = recordMinAttendance;
    }

    public int getManutencao_week() {
        return manutencao_week;
    }

    public void setManutencao_week(int manutencao_week) {
        this.manutencao_week = manutencao_week;
    }

    public int getManutencao_year() {
        return manutencao_year;
    }

    public void setManutencao_year(int manutencao_year) {
        this.manutencao_year = manutencao_year;
    }

    public int getTraining_goalkeeping() {
        return training_goalkeeping;
    }

    public int getTraining_defending() {
        return training_defending;
    }

    public int getTraining_passing() {
        return training_passing;
    }

    public int getTraining_attacking() {
        return training_attacking;
    }

    public int getTraining_skill() {
        return training_skill;
    }

    public int getTraining_physical() {
        return training_physical;
    }

    public int getTraining_pace() {
        return training_pace;
    }
}
