// In-memory stand-in for com.firebase.ui.firestore.FirestoreRecyclerOptions (not the real FirebaseUI).
package com.firebase.ui.firestore;

import com.google.firebase.firestore.Query;

public final class FirestoreRecyclerOptions<T> {
    final Query query;
    final Class<T> modelClass;

    private FirestoreRecyclerOptions(Query query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    public static final class Builder<T> {
        private Query query;
        private Class<T> modelClass;

        /**
         * Only stores both, unlike FirebaseUI, which builds its snapshot array from them here.
         */
        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            if (query == null || modelClass == null) {
                throw new IllegalStateException("Query and model class must be set, call setQuery()");
            }
            return new FirestoreRecyclerOptions<>(query, modelClass);
        }
    }
}
