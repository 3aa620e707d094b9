package codigo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Jogador, com seu seletor de canos e seu seletor de barras.
 */
public class Jogador implements Jogada {

	private static final long serialVersionUID = 5460712200985589059L;

	protected Seletor seletorCanos, seletorBarras;

	/**
	 * Metodo construtor.
	 * @param numero Numero do jogador.
	 */
	public Jogador(int numero) {
		this.seletorCanos = new Seletor(1, numero);
		this.seletorBarras = new Seletor(2, numero);
	}

	/**
	 * Getter do seletor.
	 * @param id 1 canos, 2 barras.
	 * @return O seletor.
	 */
	public Seletor getSeletor(int id) {
		if (id == 1) {
			return this.seletorCanos;
		}
		return this.seletorBarras;
	}
}
