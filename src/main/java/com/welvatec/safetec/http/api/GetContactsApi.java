/*
 * Lists the user's emergency contacts from the fixed path "contacts/", with no request fields.
 * Bean wraps a list of Contact entries. Each entry holds string ids and times plus a boxed
 * deleteFlag, so a missing key leaves that field null.
 */
package com.welvatec.safetec.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class GetContactsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "contacts/";
    }

    public static final class Bean {

        private List<Contact> contacts;

        public List<Contact> getContacts() {
            return contacts;
        }

        public static class Contact {

            private String createdTime;
            private String createdBy;
            private String id;
            private String mobile;
            private String name;
            private Boolean deleteFlag;

            public String getCreatedBy() {
                return createdBy;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            /**
             * This is a boxed Boolean. Compare it with Boolean.TRUE instead of unboxing it,
             * because a missing flag is null.
             */
            public Boolean getDeleteFlag() {
                return deleteFlag;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }
        }
    }
}
