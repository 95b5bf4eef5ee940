// Stand-in for Firebase Cloud Messaging's pushed message; the app reads none of its fields.
package com.google.firebase.messaging

class RemoteMessage
