package br.ufsc.inf.leobr.cliente;

/**
 * Substituto da biblioteca de rede: avisos que o Proxy entrega a quem o ouve.
 */
public interface OuvidorProxy {

	void iniciarNovaPartida(Integer posicao);

	void receberJogada(Jogada jogada);

	void finalizarPartidaComErro(String message);

	void tratarConexaoPerdida();

	void tratarPartidaNaoIniciada(String message);
}
