package app.viewmodel.factories;

import app.notes.ContactSuggestionsRepository;

import me.valnerix.noteit.presentation.viewmodel.ContactsViewModel;

import U7.d_2;

public abstract class ContactsViewModelFactory implements d_2 {
  /**
   * Each call makes a new ContactsViewModel around the given contact source.
   */
  public static ContactsViewModel createContactsViewModel(
      final ContactSuggestionsRepository contactSource) {
    return new ContactsViewModel(contactSource);
  }
}
