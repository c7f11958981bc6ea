/*
 * First onboarding question, shown inside QuestionActivity. The three answer buttons act as one
 * single choice: changebtncolor restyles the chosen button, resets the one chosen before, sets the
 * progress bar and marks the start button as ready. The start button does nothing until an answer
 * exists. After that it replaces the flFragment container with Ques2Fragment and logs the answer
 * text. Each view creation also writes frame = 1 and Currentfrag = "Ques1" into QuestionActivity's
 * static fields.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class Ques1Fragment extends Fragment {

    Activity activity;
    Context context;
    Button btn1,btn2,btn3,startbtn;
    String lang;
    private Button selectedButton;
    private Drawable defaultBackground;

    public Ques1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ques1, container, false);

        btn1=view.findViewById(R.id.btn1);
        btn2=view.findViewById(R.id.btn2);
        btn3=view.findViewById(R.id.btn3);
        startbtn=view.findViewById(R.id.startbtn1);
        // These statics are shared, so every time this view is created they are reset to the first
        // question.
        QuestionActivity.frame =1;
        QuestionActivity.Currentfrag="Ques1";
        // A fresh Ques2Fragment is made for each view creation and shown only when start is
        // pressed.
        Ques2Fragment ques2=new Ques2Fragment();
        // Captured before any restyling; every deselected button is later given this btn1
        // background.
        defaultBackground = btn1.getBackground();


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


        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the tap is ignored, so the user cannot skip the question.
                if(selectedButton!=null) {



                    // replace removes this fragment from the container; commit is scheduled rather
                    // than run at once.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flFragment, ques2).commit();
                    MyApplication.eventAnalytics.trackEvent("Onboarding", "question1", selectedButton.getText().toString(), true, true);
                    Log.e("onboardingque", selectedButton.getText().toString());

                }

            }
        });
        return view;
    }

    public void changebtncolor(Button btn)
    {
        if (selectedButton != null) {
            // Reset background and text color for the previously selected button
            selectedButton.setBackground(defaultBackground.getConstantState().newDrawable());
            selectedButton.setTextColor(Color.BLACK); // Default text color
        }
        // Sets the bar to a fixed 33 whichever button is tapped, so tapping again does not move it
        // further.
        QuestionActivity.updateProgressBar(33);
        // Tapping the already selected button first resets it in the block above and then restyles
        // it here, so it stays selected.
        btn.setBackgroundResource(R.drawable.round_side2);
        btn.setTextColor(Color.WHITE);

        // Update the selected button
        selectedButton = btn;

        lang=btn.getText().toString();

        // Restyles start to show that an answer has been chosen and a tap will now move on.
        startbtn.setBackgroundResource(R.drawable.round_side3);
    }
}
