/*
 * Builds a ContactsViewModel from the contact suggestions repository, its only dependency, making
 * a new instance on each call.
 */
package app.viewmodel.factories;

import app.notes.ContactSuggestionsRepository;

import me.valnerix.noteit.presentation.viewmodel.ContactsViewModel;

import dagger.internal.Factory;

public abstract class ContactsViewModelFactory implements Factory {
  public static ContactsViewModel createContactsViewModel(
      final ContactSuggestionsRepository contactSource) {
    return new ContactsViewModel(contactSource);
  }
}
