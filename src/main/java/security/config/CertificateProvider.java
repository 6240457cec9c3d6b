/*
 * Supplies certificates as an array of raw byte arrays.
 */
package security.config;

public interface CertificateProvider {
    byte[][] getCertificates();
}
