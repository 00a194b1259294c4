/*
 * Holds the contact list and contact result that ContactObserver stores before passing them to
 * ContractActivity; detachView releases nothing.
 */
package app.books;

import com.garreza.zznovel.books.contact.ContactResult;
import com.garreza.zznovel.books.contact.ContactUsList;

public final class ContactPresenter extends BasePresenter2 {

    public ContactUsList contactList;
    public ContactResult contactResult;

    @Override
    public final void detachView() {

    }

    public ContactPresenter() {
        super(0);
    }
}
