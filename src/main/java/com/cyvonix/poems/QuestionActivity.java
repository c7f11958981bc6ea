/*
 * Hosts the onboarding question fragments in one container and owns the progress bar. The
 * fragments update that bar through the static updateProgressBar method and set the static frame
 * field. The back button and the system back key both read frame to decide which earlier question
 * to restore.
 */
package com.cyvonix.poems;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class QuestionActivity extends AppCompatActivity{
    Ques2Fragment ques2;
    Ques3Fragment ques3;
    Ques1Fragment ques1;
    /**
     * Static so fragments can reach it without a reference to the activity; it is only assigned in
     * onCreate, so updateProgressBar needs onCreate to have run first.
     */
    static ProgressBar progressBar;
    ImageView back;
    static int frame;
    static String Currentfrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        progressBar = findViewById(R.id.progressBar);
        back = findViewById(R.id.back);
        ques1 = new Ques1Fragment();
        ques2 = new Ques2Fragment();
        ques3 = new Ques3Fragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,ques1).commit();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed(){
        // frame 2 goes back to the first question at 0 progress and frame 3 goes back to the
        // second at 33; any other value falls through to default back handling.
        if(frame==2)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,ques1).commit();
            updateProgressBar(0);

        }
        else if (frame==3)
        {
            // Reuses the ques2 instance built in onCreate rather than the one that was shown, so
            // earlier picks on that screen are not restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,ques2).commit();
            updateProgressBar(33);

        }
        else
            super.onBackPressed();
    }

    public static void updateProgressBar(int progress)
    {
        progressBar.setProgress(progress);
    }

}
