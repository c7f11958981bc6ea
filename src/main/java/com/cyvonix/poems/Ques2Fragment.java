/*
 * Runs the second onboarding question, a multi-select grid of twelve buttons that share one toggle
 * handler. Each click goes through changebtncolor, which keeps up to five chosen buttons in click
 * order, drops the oldest when a sixth is picked, and moves the progress bar and start button
 * between their idle and ready looks. The start button does nothing until something is selected.
 * After that it saves the chosen labels to preferences, swaps in the third question fragment, and
 * logs each label as an analytics event. The fragment also sets QuestionActivity's static frame
 * and Currentfrag so the activity's back handling knows which step is showing.
 */
package com.cyvonix.poems;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Locale;

public class Ques2Fragment extends Fragment {

    /**
     * Captured from btn1 before any selection, so it holds the unselected look that every
     * deselected or evicted button is restored from.
     */
    private Drawable defaultBackground;
    Button startbtn,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12;
    SharedPreferences pref;
    /**
     * Selected buttons in click order, oldest at index 0; only the first j slots are meaningful
     * and later slots may hold stale references.
     */
    private Button[] selectedButton = new Button[5]; // Maximum 5 selected buttons
    Boolean selected= false;
    /**
     * j is the live number of entries in selectedButton; count is changed alongside it everywhere,
     * so the two always match.
     */
    int i=25,j=0;
    String trans = "";
    int count = 0;

    DataBaseHelper dbhelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_ques2, container, false);
        btn1 = rootview.findViewById(R.id.btn1);
        btn2 = rootview.findViewById(R.id.btn2);
        btn3 = rootview.findViewById(R.id.btn3);
        btn4 = rootview.findViewById(R.id.btn4);
        btn5 = rootview.findViewById(R.id.btn5);
        btn6 = rootview.findViewById(R.id.btn6);
        btn7 = rootview.findViewById(R.id.btn7);
        btn8 = rootview.findViewById(R.id.btn8);
        btn9 = rootview.findViewById(R.id.btn9);
        btn10 = rootview.findViewById(R.id.btn10);
        btn11 = rootview.findViewById(R.id.btn11);
        btn12 = rootview.findViewById(R.id.btn12);
        startbtn = rootview.findViewById(R.id.startbtn1);
        QuestionActivity.frame=2;
        // Selections are written to this private preferences file when the start button is
        // pressed.
        pref = getContext().getSharedPreferences("MyPrefs12", Context.MODE_PRIVATE);
        Configuration configuration = getResources().getConfiguration();
        Locale locale = configuration.locale;
        // Locale's string form, for example "en_US", which is handed to DataBaseHelper as its
        // language argument.
        trans = String.valueOf(locale);
        dbhelper = new DataBaseHelper(getActivity().getApplicationContext(),getResources().getString(R.string.database_name), trans);
        QuestionActivity.Currentfrag = "Ques2";
        // A new next-step fragment is built each time this view is created, and the start button
        // commits this same instance.
        final Ques3Fragment Ques3Fragment = new Ques3Fragment();
        //save initial default background
        defaultBackground = btn1.getBackground();
        // set onclick listeners for all buttons
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn1);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn2);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn3);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn4);
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn5);
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn6);
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn7);
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn8);
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn9);
            }
        });

        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn10);
            }
        });

        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn11);
            }
        });

        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changebtncolor(btn12);
            }
        });



        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // selected is false while nothing is chosen, so pressing start in that state has no
        // effect.
        if(selected)
        {

            // The count goes under "sizeofarray" and each label under its index as a string key,
            // so two picks write "0" and "1".
            pref.edit().putInt("sizeofarray",count).apply();
            for(int i=0;i<count;i++) {
                String arraypos = selectedButton[i].getText().toString();
                pref.edit().putString(String.valueOf(i),arraypos).apply();
            }
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, Ques3Fragment).commit();
            // Runs after the transaction is scheduled and sends one analytics event per selected
            // label, in click order.
            for(int i=0;i<count;i++) {
                String arraypos = selectedButton[i].getText().toString();
                MyApplication.eventAnalytics.trackEvent("Onboarding", "question2", arraypos, true, true);
                Log.e("onboardingque", arraypos);
            }
        }
            }
        });
        return rootview;
    }

    /**
     * Toggles btn: a click on a selected button deselects it, and a click on an unselected one
     * selects it, evicting the oldest pick first if all five slots are full.
     */
    public void changebtncolor(Button btn) {
        selected=true;
        boolean isPresent = false;
        // Check if the button is already in the array
        for (int i = 0; i < j; i++) {
            if (selectedButton[i] == btn) {
                isPresent = true;
                // Button is already selected, change background to default and remove from array
                btn.setBackground(defaultBackground.getConstantState().newDrawable());
                btn.setTextColor(Color.BLACK);
                // Shift buttons in the array to fill the removed button's position
                System.arraycopy(selectedButton, i + 1, selectedButton, i, j - i - 1);
                j--; // decrement size of array
                count--;


                // Clearing the last pick puts the progress bar back to 33 and gives the start
                // button its inactive background.
                if(j==0)
                {
                    selected=false;
                    QuestionActivity.updateProgressBar(33);
                    startbtn.setBackgroundResource(R.drawable.old_round_side2);
                }

                break;
            }
        }

        if (!isPresent) {
            // Check if array is full
            if (j >= selectedButton.length) {
                // Array is full, remove first button and shift buttons to the left
                Button firstButton = selectedButton[0];
                firstButton.setBackground(defaultBackground.getConstantState().newDrawable());
                firstButton.setTextColor(Color.BLACK);
                // Shifts the full array one place left, dropping the oldest pick, so [A,B,C,D,E]
                // becomes [B,C,D,E,E] and the new button then overwrites index 4.
                System.arraycopy(selectedButton, 1, selectedButton, 0, selectedButton.length - 1);
                j--; // decrement size of array
                count--;


                if(j==0)
                {
                    selected=false;
                    QuestionActivity.updateProgressBar(33);
                    startbtn.setBackgroundResource(R.drawable.old_round_side2);
                }
            }

            // Button is not already selected, set the selected background and add to array
            btn.setBackgroundResource(R.drawable.round_side2);
            btn.setTextColor(Color.WHITE);
            // Appends at the current size, so the newest pick is always last.
            selectedButton[j] = btn;
            j++; // increment size of array
            count++;


            // Any active selection shows this step as answered at 66 and gives the start button
            // its ready background.
            QuestionActivity.updateProgressBar(66);
            startbtn.setBackgroundResource(R.drawable.round_side3);
        }
    }

}
