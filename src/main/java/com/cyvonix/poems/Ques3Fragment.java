/*
 * Runs the third onboarding question, a multi-select of six buttons plus an "other" button. Each
 * of the six toggles through changebtncolor, which keeps picks in click order and moves the
 * progress bar between 66 and 100. The "other" button instead opens a dialog where the user types
 * a free-text answer and sends it through an email app. Once anything is selected, or the dialog
 * has been opened, the start button launches OnboardingActivity3 and logs each picked label to
 * analytics. Nothing from this step is written to preferences.
 */
package com.cyvonix.poems;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class Ques3Fragment extends Fragment {

    private Drawable defaultBackground;
    Button startbtn,btn1,btn2,btn3,btn4,btn5,btn6,other;
    /**
     * Holds the picks in click order, oldest first; since there are exactly six choosable buttons,
     * the eviction branch in changebtncolor is reached only if all six are selected.
     */
    private Button[] selectedButton = new Button[6]; // Maximum 6 selected buttons
    Boolean selected= false;
    /**
     * j counts the valid entries in selectedButton, and count is changed alongside it.
     */
    int i=25,j=0,count=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_ques3, container, false);
        btn1 = rootview.findViewById(R.id.btn1);
        btn2 = rootview.findViewById(R.id.btn2);
        btn3 = rootview.findViewById(R.id.btn3);
        btn4 = rootview.findViewById(R.id.btn4);
        btn5 = rootview.findViewById(R.id.btn5);
        btn6 = rootview.findViewById(R.id.btn6);
        startbtn = rootview.findViewById(R.id.startbtn1);
        other = rootview.findViewById(R.id.other);
        // Sets frame to 3 so the activity's back handler returns to the second question.
        QuestionActivity.frame=3;
        QuestionActivity.Currentfrag = "Ques3";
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

        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog();
            }
        });

        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selected can be true with count at zero after the "other" dialog opens; the
                // activity still launches and the logging loop then sends no events.
                if(selected)
                {
                    // Starts a separate activity rather than replacing the fragment, so this is
                    // the last step shown inside QuestionActivity.
                    Intent intent = new Intent(getActivity(), OnboardingActivity3.class);
                    startActivity(intent);

                    for(int i=0;i<count;i++) {
                        MyApplication.eventAnalytics.trackEvent("Onboarding", "question3", selectedButton[i].getText().toString(), true, true);
                        Log.e("onboardingque", selectedButton[i].getText().toString());
                    }
                }
            }
        });
        return rootview;
    }


    /**
     * Toggles btn in or out of the selection and keeps the progress bar and start button in step
     * with whether any pick remains.
     */
    public void changebtncolor(Button btn)
    {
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



                // When the last pick is removed, progress returns to this step's starting value of
                // 66 and the start button looks inactive again.
                if(j==0)
                {
                    selected=false;
                    QuestionActivity.updateProgressBar(66);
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
                // Drops the oldest pick by shifting all six slots left, which frees index 5 for
                // the new button.
                System.arraycopy(selectedButton, 1, selectedButton, 0, selectedButton.length - 1);
                j--; // decrement size of array
                count--;



                if(j==0)
                {
                    selected=false;
                    QuestionActivity.updateProgressBar(66);
                    startbtn.setBackgroundResource(R.drawable.old_round_side2);
                }

            }

            // Button is not already selected, set the selected background and add to array
            btn.setBackgroundResource(R.drawable.round_side2);
            btn.setTextColor(Color.WHITE);
            selectedButton[j] = btn;
            j++; // increment size of array
            count++;



            // Any active pick marks onboarding progress as complete at 100.
            QuestionActivity.updateProgressBar(100);
            startbtn.setBackgroundResource(R.drawable.round_side3);
        }
    }


    /**
     * Shows a text-entry dialog for an answer not in the list and marks the step as answered right
     * away, before anything is sent.
     */
    private void showCustomDialog() {

        QuestionActivity.updateProgressBar(100);
        // Uses the round_side2 background here, while selecting a regular button uses round_side3.
        startbtn.setBackgroundResource(R.drawable.round_side2);
        selected=true;
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.lang_dialog);
        final EditText message = dialog.findViewById(R.id.edittext);

        Button send= dialog.findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg= message.getText().toString();

                // An empty field only shows an inline error and leaves the dialog open.
                if(msg.isEmpty())
                {
                    message.setError("Field is Empty");
                }
                else {
                    // define the Intent
                    Intent intent = new Intent(Intent.ACTION_SENDTO);

                    // explicitly only use email apps
                    intent.setData(Uri.parse("mailto:"));

                    // define the recipient
                    String[] recipients = new String[]{"support@poems-app.example"};
                    intent.putExtra(Intent.EXTRA_EMAIL, recipients);

                    // put message subject
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Poems for All Occasion - GP (poets)");

                    intent.putExtra(Intent.EXTRA_TEXT, msg);

                    // start the Intent
                    try {
                        // The chooser lists only apps that can take a mailto: SENDTO intent; if
                        // none is installed, the exception is caught and a toast is shown instead.
                        startActivity(Intent.createChooser(intent, "Send email"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "No email app found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The dialog has no dismiss call of its own, so it stays visible after the email chooser
        // is launched.
        dialog.show();

    }

}
