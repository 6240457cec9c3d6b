/*
 * Predicate contract that decides whether a given set of email parameters matches.
 */
package app.email2;

public interface Matcher2
{
	boolean matches(EmailParams param);
}
