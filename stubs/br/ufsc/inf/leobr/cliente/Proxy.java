package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Substituto da biblioteca de rede: liga o programa ao servidor substituto
 * (br.ufsc.inf.leobr.servidor.Servidor) por um socket. Cada mensagem e um
 * Object[] com o comando na primeira posicao.
 */
public class Proxy {

	/**
	 * Porta fixa do servidor.
	 */
	public static final int PORTA = 7777;

	private static Proxy instancia;

	private final List<OuvidorProxy> ouvintes = new ArrayList<OuvidorProxy>();
	private volatile Socket socket;
	private ObjectOutputStream saida;
	private String[] nomes;
	private boolean jogando = false;

	private Proxy() {
	}

	/**
	 * Um Proxy por programa.
	 * @return a instancia.
	 */
	public static synchronized Proxy getInstance() {
		if (instancia == null) {
			instancia = new Proxy();
		}
		return instancia;
	}

	public void addOuvinte(OuvidorProxy ouvinte) {
		ouvintes.add(ouvinte);
	}

	public void conectar(String servidor, String nome) throws JahConectadoException, NaoPossivelConectarException {
		if (socket != null) {
			throw new JahConectadoException();
		}
		try {
			Socket novo = new Socket(servidor, PORTA);
			saida = new ObjectOutputStream(novo.getOutputStream());
			ObjectInputStream entrada = new ObjectInputStream(novo.getInputStream());
			socket = novo;
			enviar("conectar", nome);
			Thread leitura = new Thread(() -> ler(novo, entrada));
			leitura.setDaemon(true);
			leitura.start();
		} catch (IOException e) {
			throw new NaoPossivelConectarException();
		}
	}

	public void iniciarPartida(Integer numJogadores) throws NaoConectadoException {
		if (socket == null) {
			throw new NaoConectadoException();
		}
		enviar("iniciar", numJogadores);
	}

	public void enviaJogada(Jogada jogada) throws NaoJogandoException {
		if (!jogando) {
			throw new NaoJogandoException();
		}
		enviar("jogada", jogada);
	}

	public void desconectar() throws NaoConectadoException {
		Socket antigo = socket;
		if (antigo == null) {
			throw new NaoConectadoException();
		}
		// socket nulo antes de fechar: a leitura nao toma o fim por conexao perdida
		socket = null;
		jogando = false;
		fechar(antigo);
	}

	/**
	 * @param posicao posicao do jogador na partida atual, a partir de 1.
	 * @return o nome do jogador nessa posicao.
	 */
	public String obterNomeAdversario(Integer posicao) {
		return nomes[posicao - 1];
	}

	private synchronized void enviar(Object... mensagem) {
		try {
			saida.writeObject(mensagem);
			// esquece os objetos ja enviados, pois os tabuleiros mudam entre um envio e outro
			saida.reset();
		} catch (IOException e) {
			// a leitura ve o socket fechado e avisa a conexao perdida
			fechar(socket);
		}
	}

	private void ler(Socket meuSocket, ObjectInputStream entrada) {
		try {
			while (true) {
				Object[] mensagem = (Object[]) entrada.readObject();
				EventQueue.invokeLater(() -> tratar(mensagem));
			}
		} catch (IOException | ClassNotFoundException e) {
			if (socket == meuSocket) {
				socket = null;
				EventQueue.invokeLater(() -> {
					jogando = false;
					for (OuvidorProxy ouvinte : ouvintes) {
						ouvinte.tratarConexaoPerdida();
					}
				});
			}
		}
	}

	private void tratar(Object[] mensagem) {
		for (OuvidorProxy ouvinte : ouvintes) {
			switch ((String) mensagem[0]) {
			case "partida":
				nomes = (String[]) mensagem[2];
				jogando = true;
				ouvinte.iniciarNovaPartida((Integer) mensagem[1]);
				break;
			case "jogada":
				ouvinte.receberJogada((Jogada) mensagem[1]);
				break;
			case "naoIniciada":
				ouvinte.tratarPartidaNaoIniciada((String) mensagem[1]);
				break;
			case "erro":
				jogando = false;
				ouvinte.finalizarPartidaComErro((String) mensagem[1]);
				break;
			default:
				break;
			}
		}
	}

	private static void fechar(Socket s) {
		try {
			if (s != null) {
				s.close();
			}
		} catch (IOException e) {
			// ja fechado
		}
	}
}
