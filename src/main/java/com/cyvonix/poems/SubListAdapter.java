/*
 * Supplies rows for a list view, each showing a title from stext and a second value beside it.
 * getView reads the current locale string on every call. Arabic or Persian locales take the second
 * value from a fixed nine-entry list indexed by position, and other locales take it from stext2.
 * The row count comes from stext alone, so the second-value source must cover every position.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SubListAdapter extends BaseAdapter{

    private final ArrayList<String> stext;
    private final ArrayList<String> stext2;
    private ArrayList<String> stext2ar;
    private LayoutInflater inflater=null;
    private ViewHolder holder;
    String trans = "";
    Context context;

    public SubListAdapter(Context context, ArrayList<String> stext,
                          ArrayList<String> stext2) {
        this.stext = stext;
        this.stext2 = stext2;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return stext.size();
    }

    /**
     * Returns the position itself rather than the list entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public TextView text;
        public TextView text2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The locale's string form, such as "en_US", is matched by substring below, so any locale
        // containing "en", "ar" or "fa" qualifies.
        trans=String.valueOf(context.getResources().getConfiguration().locale);
        // Counts written in Arabic-Indic digits for Arabic and Persian locales
        stext2ar = new ArrayList<String>();
        stext2ar.add("\u0669");
        stext2ar.add("\u0661\u0660");
        stext2ar.add("\u0661\u0660");
        stext2ar.add("\u0661\u0660");
        stext2ar.add("\u0661\u0660");
        stext2ar.add("\u0661\u0660");
        stext2ar.add("\u0661\u0660");
        stext2ar.add("\u0661\u0660");
        stext2ar.add("\u06f1\u06f1");

        // Rows are recycled: a view is inflated only when none is passed in, and its ViewHolder is
        // stored as the tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.subcat, null);
            holder = new ViewHolder();

            holder.text = (TextView) convertView.findViewById(R.id.stxt1);
            holder.text2 = (TextView) convertView.findViewById(R.id.stxt2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For category 5 in an English locale, the standalone word "Poem" is removed from the
        // title.
        if(PlaceholderFragment.catid==5 && trans.contains("en")){
            String str = stext.get(position);
            String word = "Poem";

            String s = remove(str, word);
            holder.text.setText(s);
        }

        else {
            holder.text.setText(stext.get(position));
        }

        if(trans.contains("ar") || trans.contains("fa")) {
            holder.text2.setText(stext2ar.get(position));
        }

        else{
            holder.text2.setText(stext2.get(position));
        }

        return convertView;
    }

    // Drops every space-separated occurrence of word from str
    static String remove(String str,String word){

        // Tokens are compared whole, so "Poems" is kept. For "Poem One" with word "Poem", only
        // "One" is kept and "One " is returned with a trailing space.
        String arr[]=str.split(" ");

        String out="";

        for(String s:arr){

            if(!s.equals(word))

            {
                out=out+s+" ";

            }

        }

        System.out.print(out);
        return out;
    }

}
