/*
 * Builds one list row per Result in a team's fixture list, viewed from the side of the team whose
 * id is team_id. For each fixture it fills in the week, the opponent's name looked up in
 * teamNames, a home/away label, the score and attendance, and a coloured circle for win, draw or
 * loss. Rows are recycled through a ViewHolder kept in each view's tag. The same list object goes
 * both to the superclass and to the results field that getCount and getView read.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Fixtures_team_fragAdapter extends ArrayAdapter<Result>
{
	private final Context context;
	private ArrayList<Result> results = new ArrayList<Result>();
	/**
	 * Id of the team whose viewpoint is used: it is compared with each result's home id to pick
	 * the opponent, the label and how the score is read.
	 */
	private int team_id;
	/**
	 * Maps team ids to display names, used to show the opponent.
	 */
	private HashMap<Integer, String> teamNames = new HashMap<Integer, String>();

	public Fixtures_team_fragAdapter(Context context, ArrayList<Result> results, HashMap<Integer, String> teamNames, int team_id) {
		// Resource id 0 is passed because getView is overridden and inflates its own row layout.
		super(context, 0, results);
		this.context = context;
		this.results=results;
		this.teamNames=teamNames;
		this.team_id=team_id;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public long getItemId(int position) {
		// Position stands in for the id, so ids follow list order and do not stay with a fixture
		// when the list changes.
		return position;
	}

	/**
	 * Caches the six TextViews of a row so findViewById runs only when a row is first inflated,
	 * not each time it is recycled.
	 */
	private class ViewHolder
	{
		TextView week;
		TextView versus;
		TextView where;
		TextView result;
		TextView attend;
		TextView ball;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		//GW-nºjogo   Casa/Fora   VS_team   Resultado   Ass	
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMinimumFractionDigits(0);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// attachToRoot is false because the ListView adds the row to itself.
			convertView = inflater.inflate(R.layout.fragment_fixtures_team_frag_listview, parent, false);

			holder = new ViewHolder();
			holder.week = (TextView) convertView.findViewById(R.id.fixtures_listview_week);
			holder.versus = (TextView) convertView.findViewById(R.id.fixtures_listview_versus);
			holder.where = (TextView) convertView.findViewById(R.id.fixtures_listview_where);
			holder.attend = (TextView) convertView.findViewById(R.id.fixtures_listview_attend);
			holder.result = (TextView) convertView.findViewById(R.id.fixtures_listview_result);
			holder.ball = (TextView) convertView.findViewById(R.id.fixtures_ball);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}


		holder.week.setText(numberFormat.format(results.get(position).getWeek()));
		// Our team at home means the away team is the opponent.
		if(results.get(position).getId_home()==team_id)
		{
			// A division of 99 marks the fixture as a cup match, and the cup4 string is appended
			// to the opponent's name.
			if(results.get(position).getDivision()==99){
				holder.versus.setText(teamNames.get(results.get(position).getId_away())+context.getResources().getString(R.string.cup4));
			}
			else{
				holder.versus.setText(teamNames.get(results.get(position).getId_away()));
			}
			holder.where.setText(context.getResources().getString(R.string.home));
			if(results.get(position).isDone())
			{
				// From the home side, more home goals is a win: 2-1 gives dark green, 1-1 the sub
				// colour, 0-1 red.
				if(results.get(position).getGoalsHome()>results.get(position).getGoalsAway()){
					holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
				}
				else if((results.get(position).getGoalsHome()==results.get(position).getGoalsAway())){
					holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_sub));
				}
				else{
					holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_red));
				}
			}
			else{
				// Every branch sets a background, so a recycled row never keeps the previous
				// fixture's colour.
				holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp));
			}
		}
		else
		{
			// Any fixture where our team is not the home side is treated as away, with the home
			// team as the opponent.
			if(results.get(position).getDivision()==99){
				holder.versus.setText(teamNames.get(results.get(position).getId_home())+context.getResources().getString(R.string.cup4));
			}
			else{
				holder.versus.setText(teamNames.get(results.get(position).getId_home()));
			}
			holder.where.setText(context.getResources().getString(R.string.away));
			if(results.get(position).isDone())
			{
				// The comparison is reversed for the away side: a 0-2 score has fewer home goals,
				// so it shows dark green.
				if(results.get(position).getGoalsHome()<results.get(position).getGoalsAway()){
					holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_darkgreen));
				}
				else if((results.get(position).getGoalsHome()==results.get(position).getGoalsAway())){
					holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_sub));
				}
				else{
					holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp_red));
				}
			}
			else{
				holder.ball.setBackground(context.getResources().getDrawable(R.drawable.circletextview_32dp));
			}
		}	    
		// The score is always printed home goals first, whichever side our team played. Unplayed
		// fixtures get " - " so recycled rows lose old numbers.
		if(results.get(position).isDone())
		{
			holder.attend.setText(numberFormat.format(results.get(position).getAttendance()));
			holder.result.setText(numberFormat.format(results.get(position).getGoalsHome())+" - "+numberFormat.format(results.get(position).getGoalsAway()));
		}
		else{
			holder.attend.setText(" - ");
			holder.result.setText(" - ");
		}
		
		return convertView;
	}
	

}
