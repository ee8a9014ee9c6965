// In-memory stand-in for com.firebase.ui.database.FirebaseRecyclerOptions (not the real FirebaseUI).
package com.firebase.ui.database;

import com.google.firebase.database.Query;

public final class FirebaseRecyclerOptions<T> {
    final Query query;
    final Class<T> modelClass;

    private FirebaseRecyclerOptions(Query query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    /**
     * Offers only setQuery, whereas FirebaseUI's builder also has setLifecycleOwner, which starts
     * and stops listening with a lifecycle.
     */
    public static final class Builder<T> {
        private Query query;
        private Class<T> modelClass;

        /** A DatabaseReference or a Query; each child becomes one row. */
        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            if (query == null || modelClass == null) {
                throw new IllegalStateException("Query and model class must be set, call setQuery()");
            }
            return new FirebaseRecyclerOptions<>(query, modelClass);
        }
    }
}
