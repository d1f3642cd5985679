// Stands in for com.google.firebase.firestore.DocumentChange (firebase-firestore): a document added to, changed in or removed from a query's result.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries no old or new index, which firebase-firestore's DocumentChange reports through
 * getOldIndex and getNewIndex.
 */
public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final DocumentSnapshot document;

    private DocumentChange(Type type, DocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    static List<DocumentChange> between(List<DocumentSnapshot> before, List<DocumentSnapshot> now) {
        List<DocumentChange> changes = new ArrayList<>();
        if (before != null)
            for (DocumentSnapshot old : before)
                if (now.stream().noneMatch(d -> d.getId().equals(old.getId()))) changes.add(new DocumentChange(Type.REMOVED, old));
        for (DocumentSnapshot doc : now) {
            DocumentSnapshot old = before == null ? null : before.stream().filter(d -> d.getId().equals(doc.getId())).findFirst().orElse(null);
            if (old == null) changes.add(new DocumentChange(Type.ADDED, doc));
            else if (!old.equals(doc)) changes.add(new DocumentChange(Type.MODIFIED, doc));
        }
        return changes;
    }

    public Type getType() {
        return type;
    }

    public DocumentSnapshot getDocument() {
        return document;
    }
}
