package app.tasks;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener (not served) under the second renamed
 * name the code uses; it is z2.e_2, which the client takes.
 */
public interface e_2 extends z2.e_2 {
}
