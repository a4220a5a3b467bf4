package app.tasks;

/**
 * Stand-in for Play Billing's BillingClientStateListener (not served) under the second renamed
 * name the code uses; it is z2.d_2, which the client takes.
 */
public interface d_2 extends z2.d_2 {
}
