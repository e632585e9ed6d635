/*
 * Builds the rows of a post-match transfer news list from TransferCentre entries plus lookup maps
 * of names, buyers and offers, most keyed by player id and the name map by team id. The
 * constructor keeps the given list and maps; getView reads them for each row, writing a purchase
 * headline with offer details when the player's highest offer is above zero and a no-sale text
 * otherwise. With an empty list, getCount still reports one row and getView inflates a separate
 * layout for it.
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

public class PosMatchNews_transferAdapter extends ArrayAdapter<TransferCentre> {
	private final Context context;
	/**
	 * The same list object is passed to the ArrayAdapter superclass, so both see the same entries.
	 */
	private ArrayList<TransferCentre> uniqueTansfers=new ArrayList<TransferCentre>();
	private HashMap<Integer, String>playersNames= new HashMap<Integer, String>();
	private HashMap<Integer, String>teamNames= new HashMap<Integer, String>();
	/**
	 * Maps player id to buying team id, which is then looked up in teamNames.
	 */
	private HashMap<Integer, Integer>idTeamBuyers= new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>maxOffers= new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>nOffers= new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer>userOffers= new HashMap<Integer, Integer>();
	private int user_id;
	
	public PosMatchNews_transferAdapter(Context context, ArrayList<TransferCentre> contentsList, HashMap<Integer, String> playersNames, HashMap<Integer, String> teamNames, HashMap<Integer, Integer> idTeamBuyers, HashMap<Integer, Integer> maxOffers, HashMap<Integer, Integer> nOffers, HashMap<Integer, Integer> userOffers, int user_id) {
		super(context,0,contentsList);
		this.context = context;
		this.uniqueTansfers= contentsList;
		this.playersNames=playersNames;
		this.teamNames=teamNames;
		this.idTeamBuyers=idTeamBuyers;
		this.maxOffers=maxOffers;
		this.nOffers=nOffers;
		this.userOffers=userOffers;
		this.user_id=user_id;
	
	}
	
	// With no transfers, one row is still shown for the empty-list layout
	public int getCount() {
		int aux=1;
	      if(uniqueTansfers.size()>0){
	    	  aux=uniqueTansfers.size();
		    }
		return aux;
	}

	public long getItemId(int position){
		return position;
	} 
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh;
		// Zero fraction digits make offers print as whole numbers with the default locale's
		// grouping, e.g. 1500000 as "1,500,000" in an English locale.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setMinimumFractionDigits(0);
		 // When the list is empty, getCount gives 1, so only position 0 reaches the else branch.
		 if(uniqueTansfers.size()>0){
			  // A recycled row already carries its ViewHolder in the tag, so lookups by id happen
			  // only on first inflation.
			  if (convertView == null){
			       LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			       convertView = inflater.inflate(R.layout.activity_pos_match_news_transfers_listview, parent, false);
			        vh = new ViewHolder();
			        vh.title = (TextView) convertView.findViewById(R.id.news_transfer_title);
			        vh.body = (TextView) convertView.findViewById(R.id.news_transfer_body);
			        convertView.setTag(vh);
				}
		      else{
		    	    vh= (ViewHolder) convertView.getTag();
		      }
			     // Each player id in the list needs entries in maxOffers, nOffers, idTeamBuyers
			     // and userOffers, because their Integer values are unboxed here and below.
			     if(maxOffers.get(uniqueTansfers.get(position).getId_player())>0){
			    	 String news = "";
			    	 news += playersNames.get(uniqueTansfers.get(position).getId_player()) 
			    			 + context.getString(R.string.news_transfer_title)
			    			 + teamNames.get(idTeamBuyers.get(uniqueTansfers.get(position).getId_player()));
					
					vh.title.setText(news);
					news= teamNames.get(uniqueTansfers.get(position).getId_team_seller())
							+ context.getString(R.string.news_transfer_0)
							+ nf.format(maxOffers.get(uniqueTansfers.get(position).getId_player())) + ". ";
							
					// Above one offer the count is written out; exactly one uses a singular text;
					// zero adds nothing.
					if(nOffers.get(uniqueTansfers.get(position).getId_player())>1){
						news += context.getString(R.string.news_transfer_1) 
								+ String.valueOf(nOffers.get(uniqueTansfers.get(position).getId_player())) 
								+ context.getString(R.string.news_transfer_2);
					}else if(nOffers.get(uniqueTansfers.get(position).getId_player())==1) {
						news += context.getString(R.string.news_transfer_3);
					}
					// The user's own bid is mentioned only when another team is the buyer and the
					// bid exceeds 1000; a bid of exactly 1000 is left out.
					if(idTeamBuyers.get(uniqueTansfers.get(position).getId_player())!=user_id && userOffers.get(uniqueTansfers.get(position).getId_player())>1000) {
						news += teamNames.get(idTeamBuyers.get(uniqueTansfers.get(position).getId_player()))
								+ context.getString(R.string.news_transfer_4)
								+ teamNames.get(user_id)
								+ context.getString(R.string.news_transfer_5)
								+ nf.format(userOffers.get(uniqueTansfers.get(position).getId_player()))
								+ ".";
					}
					vh.body.setText(news);
				}else{
					String news ="";
					news += context.getString(R.string.news_transfer_6) 
							+ playersNames.get(uniqueTansfers.get(position).getId_player());
					vh.title.setText(news);
					news = teamNames.get(uniqueTansfers.get(position).getId_team_seller()) 
							+ context.getString(R.string.news_transfer_7)
							+ playersNames.get(uniqueTansfers.get(position).getId_player()) 
							+ context.getString(R.string.news_transfer_8);
					vh.body.setText(news);
					
				}
		}else{
			// This layout is inflated on every call, without a ViewHolder and without setting any
			// text.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		       convertView = inflater.inflate(R.layout.activity_pos_match_news_transfers_listview2, parent, false);
		      
		 }

	    return convertView;
	}
	
	/**
	 * Holds a row's two TextViews in its tag.
	 */
	private class ViewHolder{
		TextView title;
		TextView body;
	      
	      }
}
