package br.ufsc.inf.leobr.cliente.exception;

/**
 * Substituto da biblioteca de rede.
 */
public class ArquivoMultiplayerException extends Exception {

	private static final long serialVersionUID = 1L;
}
