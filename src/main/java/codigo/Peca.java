package codigo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Peca que se coloca no tabuleiro: cano ou barra.
 */
public abstract class Peca implements Jogada {

	private static final long serialVersionUID = 5460712200985589059L;

	/**
	 * Tipo da peca.
	 */
	protected int tipo;

	/**
	 * Metodo construtor.
	 * @param tipo Tipo da peca.
	 */
	public Peca(int tipo) {
		this.tipo = tipo;
	}

	/**
	 * Getter do tipo.
	 * @return tipo.
	 */
	public int getTipo() {
		return this.tipo;
	}

	/**
	 * Quantas posicoes a peca ocupa.
	 * @return 1 para cano, 3 para barra.
	 */
	public abstract int getTamanho();

	/**
	 * Lado por onde a agua sai.
	 * @return 1 acima, 2 direita, 3 abaixo, 4 esquerda, 0 se nao sai agua.
	 */
	public abstract int getSaiAgua();

	/**
	 * Marca de cano de fim.
	 * @return 2 no cano de fim, 0 nas outras pecas.
	 */
	public abstract int getFim();
}
