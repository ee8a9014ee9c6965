/*
 * Collects one classified listing from a form, checks it, uploads the picked image and then saves
 * the listing's record. onCreate wires the views, requests an interstitial ad, fills the fixed
 * city list and attaches a live listener on the Categories node. That node's snapshot drives up to
 * three nested spinners, and their handlers keep cat_id, subcat_id, subcat2_id and city in fields
 * while showing or hiding the price box and the sell-online checkbox. Submit runs
 * ValidateProductData. Only when every check passes does StoreProductInformation upload the image
 * and fetch its download URL, and only then does SaveProductInfoToDatabase write the record and
 * close the screen.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.teldadex.abuzabaalwelkhanka.Model.Category;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Screen that collects one listing (image, title, phones, address, city, category path, optional
 * price), uploads the image to Firebase Storage, then writes the record under
 * Abuzabaal/Biding_Items keyed by the submit date and time and the user's phone.
 */
public class AddItemActivity extends AppCompatActivity {
    long mixed=0;
    private Boolean payed=false;
    private Button AddNewItemButton;
    private ImageView InputItemImage, InputItemImage1, InputItemImage2, InputItemImage3;
    /**
     * Request code passed to startActivityForResult in OpenGallery and matched again in
     * onActivityResult, so only the picker's result sets the image.
     */
    private static final int GalleryPick = 1;
    /**
     * Set only by a successful gallery pick. While it is null, validation stops the submit before
     * anything is uploaded.
     */
    private Uri ImageUri;
    /**
     * The text fields are read from the form in ValidateProductData on each submit attempt. city
     * is set by the city spinner listener, and the prompt row gives the literal "null".
     */
    private String item_title, item_desc, item_phone1, item_phone2, item_address,city;
    private StorageReference ItemsImagesRef;
    private DatabaseReference bidingItemsRef,CategoryRef;
    /**
     * Kept so onDestroy can detach the same listener that onCreate registered.
     */
    private ValueEventListener categoryListener;
    /**
     * All four are set during StoreProductInformation and read later by SaveProductInfoToDatabase,
     * so the save step depends on the upload step having run first.
     */
    private String saveCurrentDate, saveCurrentTime, productRandomKey, downloadImageUrl;
    private ProgressDialog loadingBar;
    private EditText Inputitemtitle, Inputitemdesc, Inputitemphone1, Inputitemphone2, Inputitemaddress, Inputitemprice;
    private Spinner categoryspinner, subcategoryspinner, subcategory2spinner, cityspinner;
    /**
     * Each list is replaced with a freshly read list whenever the matching level is read from the
     * snapshot, and index 0 is then overwritten with the prompt.
     */
    private ArrayList<Category> categories, subcategories, subcategories2;
    private ArrayList<String> cities;

    private String images_tag;
    /**
     * Each holds the cid of the selected row at its level, "0" for a prompt row, or the literal
     * "null" when that level does not apply. cat_id stays Java null until a category is selected.
     */
    private String cat_id, subcat_id, subcat2_id;
    private CheckBox sellCheckBox;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item);
// Uploaded images go into the "Items Images" folder. Listings and the category tree both sit under
// the Abuzabaal node.
ItemsImagesRef = FirebaseStorage.getInstance().getReference().child("Items Images");
        bidingItemsRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Biding_Items");

        CategoryRef = FirebaseDatabase.getInstance().getReference().child("Abuzabaal").child("Categories");

        MobileAds.initialize(this);
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener shows the interstitial as soon as it finishes loading, on top of the form.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        AddNewItemButton = findViewById(R.id.add_new_item);
        InputItemImage = findViewById(R.id.select_item_image);
        Inputitemprice = findViewById(R.id.item_price);
        Inputitemtitle = findViewById(R.id.item_title);
        Inputitemdesc = findViewById(R.id.item_desc);
        Inputitemphone1 = findViewById(R.id.item_phone1);
        Inputitemphone2 = findViewById(R.id.item_phone2);
        Inputitemaddress = findViewById(R.id.item_address);

        categoryspinner = findViewById(R.id.item_category_spiner);

        subcategoryspinner = findViewById(R.id.item_sub_category_spiner);
        subcategory2spinner = findViewById(R.id.item_sub_category2_spiner);

        cityspinner = findViewById(R.id.item_city_spiner);
        sellCheckBox = findViewById(R.id.add_shop_checkbox);


        loadingBar = new ProgressDialog(this);


        // Tapping the image preview opens the picker. The result comes back through
        // onActivityResult.
        InputItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGallery();
            }
        });

        // Each tap on submit runs the full validation again. The upload starts only if every check
        // passes.
        AddNewItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateProductData();
            }
        });

        categories = new ArrayList<>();
        subcategories = new ArrayList<>();
        subcategories2 = new ArrayList<>();
        cities = new ArrayList<>();

        cityspinner.setVisibility(View.VISIBLE);

        // Row 0 is the prompt. Rows 1 to 4 are city names that are stored verbatim in the record's
        // city field and inside s0_s1_s2_city_status.
        cities.add(0, "قم باختيار المدينة");
        cities.add(1, "أبوزعبل");
        cities.add(2, "الخانكة");
        cities.add(3, "الجبل");
        cities.add(4, "القلج");

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cities);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cityspinner.setAdapter(arrayAdapter);

        cityspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The prompt row yields the string "null", which the city check in
                // ValidateProductData rejects.
                if (position == 0) {
                    city = "null";
                } else {
                    city = parent.getItemAtPosition(position).toString();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // addValueEventListener delivers the current Categories data and then fires again on every
        // change. Each delivery builds new adapters and handlers, and their nested lookups use
        // that delivery's snapshot.
        categoryListener = CategoryRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the node is absent, the spinner keeps no adapter and cat_id stays Java null,
                // so the category check blocks submit.
                if (snapshot.exists()) {
                    GenericTypeIndicator<ArrayList<Category>> t = new GenericTypeIndicator<ArrayList<Category>>() {};

                    // Children with numeric keys are read as a list indexed by key, so for keys
                    // starting at 1 the slot at 0 is empty. That slot is overwritten with the
                    // prompt whose cid is "0". An empty list would make the set call throw.
                    categories = snapshot.getValue(t);
                    categories.set(0, new Category("اختار قسم", "null", "0"));

                    ArrayAdapter categoryarrayAdapter = new ArrayAdapter(AddItemActivity.this, android.R.layout.simple_spinner_item, categories);
                    categoryarrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    categoryspinner.setAdapter(categoryarrayAdapter);

                    categoryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Every selection reads the chosen row's cid. The lookups below use
                            // that cid as the child key under Categories, so a category's cid must
                            // equal its key.
                            Category category = (Category) parent.getItemAtPosition(position);
                            cat_id = category.getCid();
                            // Choosing the prompt resets the deeper ids to "null" and hides the
                            // second spinner. Any third spinner shown for an earlier choice stays
                            // visible until a category without sub-levels is chosen; the category
                            // check stops the submit first.
                            if (category.getCid().equals("0")) {
                                cat_id = category.getCid();

                                subcat_id = "null";
                                subcat2_id = "null";
                                subcategoryspinner.setVisibility(View.GONE);
                            } else {
                                cat_id = category.getCid();

                                // Only category "2" shows the sell-online checkbox. That branch
                                // leaves the price box as it was: choosing "6" and then "2" keeps
                                // the price box visible, and a price is then still required.
                                if (category.getCid().equals("2")) {
                                    sellCheckBox.setVisibility(View.VISIBLE);
                                } else {
                                    sellCheckBox.setVisibility(View.GONE);
                                    if (category.getCid().equals("6")) {
                                        Inputitemprice.setVisibility(View.VISIBLE);
                                    } else if (category.getCid().equals("5")) {
                                        // Category "5" relabels the price box. The new hint is not
                                        // reset when another category is chosen later.
                                        Inputitemprice.setHint("المرتب المتوقع او السعر المطلوب");
                                        Inputitemprice.setVisibility(View.VISIBLE);
                                    } else {
                                        Inputitemprice.setVisibility(View.GONE);
                                    }

                                }
                                // A second level exists only if this category has a subCatList
                                // child. Without one, the else branch hides both deeper spinners.
                                if (snapshot.child(category.getCid()).child("subCatList").exists()) {
                                    subcategoryspinner.setVisibility(View.VISIBLE);
                                    GenericTypeIndicator<ArrayList<Category>> t = new GenericTypeIndicator<ArrayList<Category>>() {};

                                    subcategories = snapshot.child(cat_id).child("subCatList").getValue(t);
                                    Log.i("subcategories", subcategories.toString());
                                    // Same prompt substitution as the top level: the row at 0 gets
                                    // cid "0", so choosing it takes the prompt branch below.
                                    subcategories.set(0, new Category("اختار قسم", "null", "0"));

                                    ArrayAdapter subcategoryarrayAdapter = new ArrayAdapter(AddItemActivity.this, android.R.layout.simple_spinner_item, subcategories);
                                    subcategoryarrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    subcategoryspinner.setAdapter(subcategoryarrayAdapter);

                                    // A new listener replaces the old one on each top-level
                                    // choice. It captures the same snapshot, so the third level is
                                    // read from data already fetched, with no new database call.
                                    subcategoryspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            Category category = (Category) parent.getItemAtPosition(position);
                                            subcat_id = category.getCid();
                                            if (category.getCid().equals("0")) {
                                                subcat_id = category.getCid();

                                                subcat2_id = "null";
                                                subcategory2spinner.setVisibility(View.GONE);
                                            } else {
                                                subcat_id = category.getCid();

                                                // Third-level data sits at
                                                // Categories/cat_id/subCatList/subcat_id/subCatList.
                                                // It exists only for some second-level entries.
                                                if (snapshot.child(cat_id).child("subCatList").child(category.getCid()).child("subCatList").exists()) {
                                                    subcategory2spinner.setVisibility(View.VISIBLE);
                                                    GenericTypeIndicator<ArrayList<Category>> t = new GenericTypeIndicator<ArrayList<Category>>() {};

                                                    subcategories2 = snapshot.child(cat_id).child("subCatList").child(category.getCid()).child("subCatList").getValue(t);
                                                    Log.i("subcategories", subcategories2.toString());
                                                    subcategories2.set(0, new Category("اختار قسم", "null", "0"));

                                                    ArrayAdapter subcategoryarrayAdapter = new ArrayAdapter(AddItemActivity.this, android.R.layout.simple_spinner_item, subcategories2);
                                                    subcategoryarrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                    subcategory2spinner.setAdapter(subcategoryarrayAdapter);

                                                    subcategory2spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                            Category category = (Category) parent.getItemAtPosition(position);
                                                            // The prompt row gives "0" here. When this spinner
                                                            // is visible, the third-level check in
                                                            // ValidateProductData tests for that value.
                                                            subcat2_id = category.getCid();

                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {
                                                        }
                                                    });
                                                } else {
                                                    // No third level for this choice: the spinner is
                                                    // hidden and the id becomes "null", so the record
                                                    // stores "null" at this depth.
                                                    subcategory2spinner.setVisibility(View.GONE);
                                                    subcat2_id = "null";
                                                }
                                            }

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {
                                        }
                                    });
                                } else {
                                    subcategoryspinner.setVisibility(View.GONE);
                                    subcategory2spinner.setVisibility(View.GONE);
                                    // With no sub-levels, both deeper ids are the literal "null".
                                    // The hidden spinners skip their checks, and the composite
                                    // keys end up as, for example, "4-null-null-active".
                                    subcat_id = "null";
                                    subcat2_id = "null";
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaching here stops later changes to Categories from calling back into a destroyed
        // activity's spinners.
        CategoryRef.removeEventListener(categoryListener);
        super.onDestroy();
    }


    private void OpenGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, GalleryPick);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves ImageUri and the preview as they
        // were.
        if (requestCode == GalleryPick && resultCode == RESULT_OK && data != null) {
            ImageUri = data.getData();
            InputItemImage.setImageURI(ImageUri);
        }
    }

    /**
     * Checks run in a fixed order: image, title, phone, city, category, closed category, second
     * level, third level, then price. The first failure shows a toast and returns, so only one
     * message appears per tap.
     */
    private void ValidateProductData() {

        item_title = Inputitemtitle.getText().toString();
        item_desc = Inputitemdesc.getText().toString();
        item_phone1 = Inputitemphone1.getText().toString();
        item_phone2 = Inputitemphone2.getText().toString();
        item_address = Inputitemaddress.getText().toString();

        if (ImageUri == null) {
            Toast.makeText(this, "من فضلك قم باضافة صورة", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(item_title)) {
            Toast.makeText(this, "من فضلك قم باضافة اسم للعنصر", Toast.LENGTH_SHORT).show();
            return;
        } else if ((item_phone1.length() == 11 && item_phone1.substring(0, 2).equals("01") && (item_phone1.substring(2, 3).equals("2") || item_phone1.substring(2, 3).equals("1") || item_phone1.substring(2, 3).equals("0") || item_phone1.substring(2, 3).equals("5"))) ||
                (item_phone2.length() == 11 && item_phone2.substring(0, 2).equals("01") && (item_phone2.substring(2, 3).equals("2") || item_phone2.substring(2, 3).equals("1") || item_phone2.substring(2, 3).equals("0") || item_phone2.substring(2, 3).equals("5")))) {

        } else {
            // Reached when neither phone qualifies. A number passes only with 11 characters, "01"
            // first and 0, 1, 2 or 5 third. For example "01512345678" passes, while "01312345678"
            // and any 10-digit number fail. One valid number is enough, and the empty branch above
            // means the check passed.
            Toast.makeText(this, "من فضلك قم باضافة رقم الموبيل او الواتس ويجب ان يكون رقم صالح", Toast.LENGTH_SHORT).show();
            return;
        }

        // Compared by reference, so this works only because the listener assigns the literal
        // "null" for position 0. If nothing was ever selected, city is Java null, which passes
        // both checks. Only the prompt's "null" reaches the else.
        if (city != "0" && city != "null") {
        } else {
            Toast.makeText(this, "من فضلك قم اختيار المدينة", Toast.LENGTH_SHORT).show();
            return;
        }

        // The ids come from Category.getCid() or the literal "null", and they are compared with ==
        // rather than equals. A "0" read from the database is not the same object as the literal
        // "0", so this test can pass even when the placeholder is selected. The "null" case
        // matches only when the code itself assigned that literal. cat_id is Java null until the
        // category list has loaded.
        if (categoryspinner.getVisibility() == View.VISIBLE && (cat_id == null || cat_id == "0" || cat_id == "null")) {
            Toast.makeText(this, "من فضلك قم اختيار قسم صحيح", Toast.LENGTH_SHORT).show();
            return;
        }

        // Category "5" is closed for new listings.
        if ("5".equals(cat_id)) {
            Toast.makeText(this, "هذا القسم غير متاح حاليا", Toast.LENGTH_SHORT).show();
            return;
        }


        // The second- and third-level checks apply only while their spinner is visible. A level
        // the chosen category lacks is hidden and is never checked.
        if (subcategoryspinner.getVisibility() == View.VISIBLE && (subcat_id == "0" || subcat_id == "null")) {
            Toast.makeText(this, "من فضلك قم اختيار قسم صحيح من القائمة الثانية", Toast.LENGTH_SHORT).show();
            return;
        }
        if (subcategory2spinner.getVisibility() == View.VISIBLE && (subcat2_id == "0" || subcat2_id == "null")) {
            Toast.makeText(this, "من فضلك قم اختيار قسم صحيح من القائمة الثالثة ", Toast.LENGTH_SHORT).show();
            return;
        }


        // A price is required only while the price box is visible. When it passes, the text is
        // read again in SaveProductInfoToDatabase rather than stored here.
        if ((Inputitemprice.getVisibility() == View.VISIBLE) && (TextUtils.isEmpty(Inputitemprice.getText().toString()))) {
            Toast.makeText(this, "من فضلك قم بادخال السعر ", Toast.LENGTH_SHORT).show();
        } else {

            StoreProductInformation();
        }
    }

    private void StoreProductInformation() {
        // The dialog cannot be closed by touching outside it. It stays until a failure callback or
        // the final save dismisses it.
        loadingBar.setTitle("جاري الاضافة يرجي الانتظار...");

        loadingBar.setCanceledOnTouchOutside(false);
        loadingBar.show();

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        saveCurrentDate = currentDate.format(calendar.getTime());

        // "ms" means minutes then seconds again, not milliseconds, so the time alone is the same
        // for two submits in the same second. productRandomKey is used for both the storage file
        // name and the database child, so it ends with the user's phone to keep two users' submits
        // in the same second apart.
        SimpleDateFormat currentTime = new SimpleDateFormat(":HH:mm:ss:ms a", Locale.US);
        saveCurrentTime = currentTime.format(calendar.getTime());

        // The key is the date, then the time string, which begins with ':', then the phone of the
        // logged-in user. Prevalent.currentOnlineUser must therefore be set before submit.
        productRandomKey = saveCurrentDate + saveCurrentTime + Prevalent.currentOnlineUser.getPhone();

        // The file name is the picked content's last path segment plus the key, so repeated
        // picks of the same image stay apart only if their keys differ.
        final StorageReference filePath = ItemsImagesRef.child(ImageUri.getLastPathSegment() + productRandomKey + ".jpg");

        // putFile uploads the picked content directly from its Uri. The success and failure
        // listeners below are the only places the flow continues.
        final UploadTask uploadTask = filePath.putFile(ImageUri);

        // On failure the dialog closes and the form stays filled, so the user can tap submit
        // again, which builds a new key.
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                String message = e.toString();
                Toast.makeText(AddItemActivity.this, "Error: " + message, Toast.LENGTH_SHORT).show();
                loadingBar.dismiss();
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // Chains a download-URL request onto the finished upload. Its result reaches the
                // completion listener below.
                uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                        // Rethrowing the upload's exception makes the chained task fail, so the
                        // completion listener's else branch reports it.
                        if (!task.isSuccessful()) {
                            throw task.getException();
                        }

                        downloadImageUrl = filePath.getDownloadUrl().toString();
                        return filePath.getDownloadUrl();
                    }
                }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        // If fetching the URL fails, the progress dialog is closed and the error shown.
                        if (task.isSuccessful()) {
                            // The real download URL replaces the value set in the continuation.
                            // Only now is the record written.
                            downloadImageUrl = task.getResult().toString();
                            SaveProductInfoToDatabase();
                        } else {
                            loadingBar.dismiss();
                            Toast.makeText(AddItemActivity.this, "Error: " + task.getException().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Must run only after downloadImageUrl holds the fetched URL. It builds the record map from
     * fields set during validation and upload.
     */
    private void SaveProductInfoToDatabase() {
        // The same key as the stored image's name. It becomes the record key under Biding_Items.
        String itemid = productRandomKey;
        HashMap<String, Object> itemMap = new HashMap<>();
        itemMap.put("itemid", itemid);
        itemMap.put("image", downloadImageUrl);
        // The price key is written only when the price box is visible, so listings in other
        // categories have no price field at all.
        if (Inputitemprice.getVisibility() == View.VISIBLE) {
            itemMap.put("price", Inputitemprice.getText().toString());
        }
        itemMap.put("city", city);
        itemMap.put("title", item_title);
        itemMap.put("description", item_desc);
        itemMap.put("phone1", item_phone1);
        itemMap.put("phone2", item_phone2);
        itemMap.put("date", saveCurrentDate);
        itemMap.put("time", saveCurrentTime);
        itemMap.put("catid", cat_id);
        itemMap.put("subcatid", subcat_id);
        itemMap.put("subcat2id", subcat2_id);
        itemMap.put("subscribeType", "monthly");
        itemMap.put("address", item_address);
        // Stores the checkbox state even when the checkbox is hidden, so a box ticked under
        // category "2" stays true if the user then switches category.
        itemMap.put("sellOnline", sellCheckBox.isChecked());
        // Saves this device's messaging token with the listing.
        itemMap.put("itemDeviceToken", FirebaseInstanceId.getInstance().getToken());
        itemMap.put("status", "active");
        // These pack the category path and status, and optionally the city, into single strings.
        // For example, cat "3" and sub "7" with no third level give "3-7-null-active", and with
        // city "الخانكة" the second becomes "3-7-null-الخانكة-active".
        itemMap.put("s0_s1_s2_status", cat_id + "-" + subcat_id + "-" + subcat2_id + "-active");
        itemMap.put("s0_s1_s2_city_status", cat_id + "-" + subcat_id + "-" + subcat2_id + "-" + city + "-active");
        itemMap.put("user_id", Prevalent.currentOnlineUser.getPhone());
        // updateChildren writes only the keys in the map under this child and leaves any other
        // fields already there.
        bidingItemsRef.child(itemid).updateChildren(itemMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // On success the screen finishes. On failure the dialog closes and the activity
                // stays open with the form filled.
                if (task.isSuccessful()) {
                    loadingBar.dismiss();
                    Toast.makeText(AddItemActivity.this, "تمت الاضافة بنجاح ‘ وبنتظار الموافقة عليه...", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    loadingBar.dismiss();
                    String message = task.getException().toString();
                    Toast.makeText(AddItemActivity.this, "Error: " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
