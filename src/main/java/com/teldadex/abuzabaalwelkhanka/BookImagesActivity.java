/*
 * Hosts a BookImagesFragment for the DocBook passed in the launching intent under the "model"
 * extra, and briefly shows its doc name as a toast.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldadex.abuzabaalwelkhanka.Fragment.BookImagesFragment;
import com.teldadex.abuzabaalwelkhanka.Model.DocBook;

public class BookImagesActivity extends AppCompatActivity {


    DocBook model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_images);

        // The extra must hold a serialized DocBook, and the fragment receives this same instance
        // through its constructor.
        model = (DocBook) getIntent().getSerializableExtra("model");


        Toast.makeText(this, model.getDocName(), Toast.LENGTH_SHORT).show();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BookImagesFragment imagesFragment = new BookImagesFragment(model);


        transaction.replace(R.id.navHostImagesFragment2,imagesFragment).commit();

    }
}
